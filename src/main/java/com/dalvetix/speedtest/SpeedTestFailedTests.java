package com.dalvetix.speedtest;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvetix.backgroundSpeedTest.BackgroundSpeedTestSettings;

/**
 * Counts background tests that failed in a row, per SSID and in total, in the "FailedSpeedTests"
 * preferences. A successful test resets the counts.
 */
public class SpeedTestFailedTests {

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("FailedSpeedTests", Context.MODE_PRIVATE);
    }

    public int getFailedSSID(Context context, String ssid) {
        // A null SSID is read and counted under "SSID_null", since string concatenation turns null
        // into that text.
        return preferences(context).getInt("SSID_" + ssid, 0);
    }

    public void setFailedTest(Context context, String ssid) {
        SharedPreferences preferences = preferences(context);
        // Both counts grow by one in the same edit.
        preferences.edit()
                .putInt("SSID_" + ssid, preferences.getInt("SSID_" + ssid, 0) + 1)
                .putInt("Total", preferences.getInt("Total", 0) + 1)
                .apply();
    }

    /**
     * A null SSID resets only the total count.
     */
    public void resetFailedInARow(Context context, String ssid) {
        // The total is cleared on every success, the SSID count only when an SSID is known.
        SharedPreferences.Editor editor = preferences(context).edit().putInt("Total", 0);
        if (ssid != null) {
            editor.remove("SSID_" + ssid);
        }
        editor.apply();
    }

    /**
     * Compares with the server's limits for hotspot tests; a limit of 0 means no limit.
     */
    public boolean tooManyFailedTestsForHT(Context context, String ssid) {
        int maxSsid = BackgroundSpeedTestSettings.getHTFailedContinuousMaxSSID(context);
        int maxTotal = BackgroundSpeedTestSettings.getHTFailedContinuousMaxTotal(context);
        // Example: with a limit of 3 per SSID, the third failure in a row makes this true.
        return (maxSsid > 0 && getFailedSSID(context, ssid) >= maxSsid)
                || (maxTotal > 0 && preferences(context).getInt("Total", 0) >= maxTotal);
    }
}
