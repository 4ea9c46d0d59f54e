package unnamed;

import android.util.Log;

/**
 * AppConfigManager's logger: writes to logcat, errors as what-a-terrible-failure reports.
 */
class WtfLogger implements Logger {
    private static final String TAG = "AppConfigManager";
    final AppConfigManager owner;

    WtfLogger(AppConfigManager owner) {
        this.owner = owner;
    }

    @Override
    public void info(String message) {
        Log.i(TAG, message);
    }

    @Override
    public void error(String message, Exception e) {
        // Log.wtf goes through the platform's terrible-failure path, which system settings can
        // make end the process.
        Log.wtf(TAG, message, e);
    }

    @Override
    public void warn(String message) {
        Log.w(TAG, message);
    }
}
