/*
 * Executor that passes each command to TaskExecutor's postToMainThread.
 */
package unnamed;

import java.util.concurrent.Executor;

final class MainThreadExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        TaskExecutor.getInstance().postToMainThread(command);
    }
}
