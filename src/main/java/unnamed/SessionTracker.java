package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

/**
 * Times a connected session, from its first connection until the user disconnects, and logs how
 * long it lasted.
 */
public class SessionTracker {
    private long startTime;

    /**
     * The context is not kept; timing uses elapsedRealtime, which keeps counting through deep
     * sleep.
     */
    public SessionTracker(Context context) {
    }

    /** Starts timing; a session already being timed keeps its start. */
    public void start() {
        if (startTime == 0) {
            startTime = SystemClock.elapsedRealtime();
        }
    }

    public void stop() {
        if (startTime == 0) {
            return;
        }
        // Whole seconds, rounded down: 2,999 ms logs as 2 s.
        long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
        startTime = 0;
        Log.i("SessionTracker", "connected session lasted " + seconds + " s");
    }
}
