/*
 * Singleton ThreadExecutor that forwards background work, main-thread posts and main-thread checks
 * to a delegate, which starts as a DefaultThreadExecutor. It also holds static main-thread and
 * background Executor instances. Only the background one is exposed, through getSecondExecutor.
 * getInstance uses double-checked locking on the volatile instance field.
 */
package unnamed;

import java.util.concurrent.Executor;

public class TaskExecutor extends ThreadExecutor {

    private static final Executor firstExecutor = new MainThreadExecutor();
    private static final Executor secondExecutor = new BackgroundExecutor();
    private static volatile TaskExecutor instance;
    private ThreadExecutor defaultDelegate;
    private ThreadExecutor delegate;

    private TaskExecutor() {
        defaultDelegate = new DefaultThreadExecutor();
        delegate = defaultDelegate;
    }

    public static TaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (TaskExecutor.class) {

            if (instance == null) {
                instance = new TaskExecutor();
            }
        }
        return instance;
    }

    @Override
    public void executeOnBackground(Runnable runnable) {
        delegate.executeOnBackground(runnable);
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }

    public static Executor getSecondExecutor() {
        return secondExecutor;
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

}
