package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Random;

/**
 * A prompt step run through TaskWrapper: execute() waits a random time between the least and most
 * seconds given, then calls onConfirm. One step per key is pending at a time, so running a step
 * again restarts its wait. close() ends the step; closed before it confirmed, it calls onCancel.
 */
public abstract class BaseDialog implements Task {

    protected final Context context;
    private final String key;
    private final int minSeconds;
    private final int maxSeconds;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean confirmed;

    public BaseDialog(Context context, String key, Integer minSeconds, Integer maxSeconds) {
        this.context = context;
        this.key = key;
        this.minSeconds = minSeconds;
        this.maxSeconds = maxSeconds;
    }

    protected abstract void onConfirm();

    protected abstract void onCancel();

    @Override
    public void execute() {
        int seconds = minSeconds + new Random().nextInt(Math.max(maxSeconds - minSeconds, 0) + 1);
        handler.removeCallbacksAndMessages(key);
        handler.postAtTime(this::confirm, key, SystemClock.uptimeMillis() + seconds * 1000L);
    }

    private void confirm() {
        confirmed = true;
        onConfirm();
    }

    public void close() {
        handler.removeCallbacksAndMessages(key);
        if (!confirmed) {
            onCancel();
        }
    }
}
