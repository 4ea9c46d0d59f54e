package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Fallback listener that only logs, at warning level, and sends nothing elsewhere.
 */
class LoggingAboutListener implements LinkClickListener {

    /**
     * Tracks a screen view only
     *
     * @param screenName   - The screen name
     * @param eventSource- The activity that was
     *                     opened
     */
    @Override
    public void onScreenView(final String screenName, final Activity eventSource) {
        // eventSource must not be null; getClass would throw.
        AppLog.logWarning("OnScreen: " + screenName + " - Activity: " + eventSource.getClass().getName());
    }

    /**
     * Tracks a button click event only
     *
     * @param eventName   - The event
     * @param eventSource - The sender view
     */
    @Override
    public void onLinkClick(final String eventName, final View eventSource) {

        // A null sender view would throw here too.
        AppLog.logWarning("Event: " + eventName + " - View: " + eventSource.toString());
    }
}
