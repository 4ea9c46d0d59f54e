package unnamed;

import android.util.Log;

/**
 * This is no-op Logger sink.
 */

public class NoOpLogSink extends LogSink {

    public NoOpLogSink() {
        // Logs only at construction; it overrides nothing from LogSink.
        Log.i("ASLogger", "No-op");
    }
}
