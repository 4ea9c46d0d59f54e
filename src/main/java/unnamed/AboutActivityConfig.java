/*
 * Holds the about screen's settings; getListener creates a LoggingAboutListener on first use, so
 * it never returns null.
 */
package unnamed;

/**
 * Configures the about activity
 */
public class AboutActivityConfig {
    private Class<? extends AboutActivity> activityClass = AboutActivity.class;
    private LinkClickListener listener = null;

    public LinkClickListener getListener() {
        if (this.listener == null) {
            this.listener = new LoggingAboutListener();
        }
        return listener;
    }
}
