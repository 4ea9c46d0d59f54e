package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * A prompt step run through TaskWrapper: execute() waits a random time between the least and most
 * seconds given, then calls onConfirm. One step per key is pending at a time, across instances, so
 * running a step of that key again drops the pending one and restarts the wait. close() ends the
 * step; closed before it confirmed, it calls onCancel.
 */
public abstract class BaseDialog implements Task {

    protected final Context context;
    private final String key;
    private final int minSeconds;
    private final int maxSeconds;
    /** The pending step of each key, across instances; used on the main thread. */
    private static final Map<String, BaseDialog> pending = new HashMap<>();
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
        // With 3 and 5 seconds the bound is 3, so the wait is 3 to 5 s. A most below the least
        // gives exactly the least.
        int seconds = minSeconds + new Random().nextInt(Math.max(maxSeconds - minSeconds, 0) + 1);
        BaseDialog previous = pending.put(key, this);
        if (previous != null) {
            // The dropped step gets neither onConfirm nor onCancel.
            previous.handler.removeCallbacksAndMessages(previous.key);
        }
        // The key is the token, so removeCallbacksAndMessages(key) cancels only this wait.
        handler.postAtTime(this::confirm, key, SystemClock.uptimeMillis() + seconds * 1000L);
    }

    private void confirm() {
        // Removes the entry only while it still maps to this step, so a newer step of the key
        // stays.
        pending.remove(key, this);
        confirmed = true;
        onConfirm();
    }

    public void close() {
        handler.removeCallbacksAndMessages(key);
        pending.remove(key, this);
        if (!confirmed) {
            onCancel();
        }
    }
}
