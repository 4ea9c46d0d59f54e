package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's analytics over Firebase Analytics. init(Context) must run before getInstance(), which
 * otherwise returns null.
 */
public class Analytics {

    private static final String TAG = "Analytics";
    private static volatile Analytics instance;
    private final FirebaseAnalytics firebaseAnalytics;

    private Analytics(Context context) {
        // Keeps only the application context, so the singleton holds no activity.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (Analytics.class) {
                // Later calls keep the first instance and its context.
                if (instance == null) instance = new Analytics(context);
            }
        }
    }

    public static Analytics getInstance() {
        // Null until init has run.
        return instance;
    }

    /**
     * Sends the event, without parameters, to Firebase Analytics.
     */
    public void logEvent(String event) {
        firebaseAnalytics.logEvent(event, new Bundle());
    }

    /**
     * Same as logEvent.
     */
    public void track(String event) {
        logEvent(event);
    }

    /**
     * A message for the log only, such as an ad's url or error; it is not sent as an event.
     */
    public void log(String message) {
        Log.i(TAG, message);
    }
}
