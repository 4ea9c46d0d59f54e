package com.dalvetix.support;

import android.util.Log;

/**
 * Breadcrumb log lines for crash reports; written to the device log.
 */
public class CrashlyticsHelper {

    public static void CrashlyticsLog(String message) {
        // Info level under the tag "Crashlytics"; the device log is the only target here.
        Log.i("Crashlytics", message);
    }
}
