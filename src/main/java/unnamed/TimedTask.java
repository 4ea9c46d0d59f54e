package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A step run through TaskWrapper: execute() waits the given seconds, then calls onFinish; if
 * onFinish fails, onError runs instead. One step per key is pending at a time, so running a step
 * again restarts its wait.
 */
public abstract class TimedTask implements Task {

    protected final Context context;
    private final String key;
    private final int seconds;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TimedTask(Context context, String key, int seconds) {
        this.context = context;
        this.key = key;
        this.seconds = seconds;
    }

    protected abstract void onFinish();

    protected abstract void onError();

    @Override
    public void execute() {
        // Removes what this handler posted under the same key object, so running execute again
        // restarts the wait instead of adding a second finish.
        handler.removeCallbacksAndMessages(key);
        // Negative seconds count as 0, so -5 runs at once. uptimeMillis pauses in deep sleep,
        // which lengthens the wait.
        handler.postAtTime(this::finish, key, SystemClock.uptimeMillis() + Math.max(seconds, 0) * 1000L);
    }

    private void finish() {
        try {
            onFinish();
        } catch (RuntimeException e) {
            e.printStackTrace();
            onError();
        }
    }
}
