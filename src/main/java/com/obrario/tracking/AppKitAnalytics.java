package com.obrario.tracking;

import android.util.Log;

/**
 * AppKit's own tracking; its event tracker writes non-fatal errors to the log.
 */
public class AppKitAnalytics {
    /**
     * Made once, when the class loads; everyone shares one tracker.
     */
    private static final AppKitAnalytics instance = new AppKitAnalytics();
    private final EventTracker eventTracker = new EventTracker();

    public static AppKitAnalytics getInstance() {
        return instance;
    }

    public EventTracker getEventTracker() {
        return eventTracker;
    }

    public static class EventTracker {
        public void logNonFatal(Throwable error) {
            // Only logged as a warning under the AppKit tag.
            Log.w("AppKit", "non-fatal", error);
        }
    }
}
