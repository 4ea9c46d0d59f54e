package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Reads the current Wi-Fi through WifiManager for the booster's security step, and remembers when
 * the last boost ran.
 */
public class WifiScanner {

    // A boost within this time is still fresh: the booster shows its done view at once.
    private static final long RECENT_BOOST_MILLIS = 30 * 60 * 1000L;

    private final Context context;
    private final SharedPreferences prefs;

    public WifiScanner(Context context) {
        // The application context is kept so the scanner does not hold on to an activity.
        this.context = context.getApplicationContext();
        prefs = context.getSharedPreferences("wifi_booster", Context.MODE_PRIVATE);
    }

    public void setLastBoostTime(long time) {
        prefs.edit().putLong("last_boost_time", time).apply();
    }

    public boolean hasBoostedRecently() {
        long last = prefs.getLong("last_boost_time", 0);
        long now = System.currentTimeMillis();
        // last > 0 skips the unset default, and now >= last treats a clock set backwards as not
        // recent. For example, a boost 10 minutes ago counts; one 31 minutes ago does not.
        return last > 0 && now >= last && now - last < RECENT_BOOST_MILLIS;
    }

    /**
     * True when the phone is on a Wi-Fi whose scan result shows WPA, WPA2/3 or enterprise
     * encryption; an open or WEP network, or one not in the scan results, is not secure.
     */
    public boolean isSecure() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        // A network id of -1 means no current Wi-Fi network.
        if (info == null || info.getNetworkId() == -1) {
            return false;
        }
        List<ScanResult> results = wifiManager.getScanResults();
        if (results == null) {
            return false;
        }
        // WifiInfo returns the SSID in quotes; they are stripped so it can match ScanResult.SSID.
        String ssid = info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
        for (ScanResult result : results) {
            // The BSSID is matched case-insensitively when known; only without it does the SSID
            // decide.
            boolean same = info.getBSSID() != null && info.getBSSID().equalsIgnoreCase(result.BSSID)
                    || info.getBSSID() == null && ssid.equals(result.SSID);
            if (same) {
                String capabilities = result.capabilities == null ? "" : result.capabilities;
                // The first matching result decides, even if another entry for the same SSID
                // differs.
                return capabilities.contains("WPA") || capabilities.contains("SAE") || capabilities.contains("EAP");
            }
        }
        return false;
    }
}
