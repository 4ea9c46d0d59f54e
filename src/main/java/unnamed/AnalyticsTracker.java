/*
 * Logs Firebase Analytics events named from the placement: cp_it_<placement>_ followed by success,
 * error, click or impress, so placement "home" gives cp_it_home_click. Every event goes through
 * logEventWithParams.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsTracker {

    private FirebaseAnalytics analytics;
    private String placement;

    public AnalyticsTracker(Context context, String placement) {
        analytics = FirebaseAnalytics.getInstance(context);
        this.placement = placement;
    }

    public void trackSuccess() {
        logEvent(String.format("cp_it_%s_success", placement));
    }

    public void logEvent(String eventName) {
        logEventWithParams(eventName, null);
    }

    /**
     * The short forms pass a null bundle, which logs the event with no parameters.
     */
    public void logEventWithParams(String eventName, Bundle params) {
        analytics.logEvent(eventName, params);
    }

    public void trackError() {
        logEvent(String.format("cp_it_%s_error", placement));
    }

    public void trackClick() {
        logEvent(String.format("cp_it_%s_click", placement));
    }

    public void trackImpression() {
        logEvent(String.format("cp_it_%s_impress", placement));
    }
}
