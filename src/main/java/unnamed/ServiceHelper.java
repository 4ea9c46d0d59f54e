package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import valvinex.vpn.core.fast.corelibs.AppService;

import java.math.BigInteger;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The helper class for services
 */
public class ServiceHelper {

    /**
     * Check and start AppService
     */
    public static void ensureAppServiceRunning(Context context) {
        if (AppService.getInstance() == null) {
            try {
                // From API 26, background service starts can throw, so the service is started only
                // while the screen is on. The catch covers any failure that remains.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    context.startService(new Intent(context, AppService.class));
                } else if (DeviceInfo.isScreenOn(context)) {
                    context.startService(new Intent(context, AppService.class));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Get the user android id
     * @return value for the android_Id
     */
    public static Long getAndroidId(Context context) {
        // An empty id is replaced by a random decimal number, which is then parsed as hex below. A
        // parse failure or overflow beyond a long falls back to a fresh random id, so the value is
        // not stable across calls.
        String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            androidId = String.valueOf(DeviceInfo.generateRandomId().longValue());
        }
        try {
            return new BigInteger(androidId, 16).longValue();
        } catch (Exception e) {
            e.printStackTrace();
            return DeviceInfo.generateRandomId();
        }
    }

    public static boolean isTorrentAppRunning(Context context) {
        JSONArray runningAppsPN = new JSONArray();
        runningAppsPN.put("torrent");
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only up to 50 running services are checked. A package matches when its name contains
            // "torrent".
            for (ActivityManager.RunningServiceInfo rapp : am.getRunningServices(50)) {
                if (matchesAnyKeyword(rapp.service.getPackageName(), runningAppsPN)) {
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Substring match against each keyword. A JSONException leaves i unchanged, so the same index
     * is retried.
     */
    private static boolean matchesAnyKeyword(final String rapp, JSONArray jsArray) {
        if (jsArray != null && jsArray.length() > 0) {
            int i = 0;
            while (i < jsArray.length()) {
                try {
                    if (rapp.contains(jsArray.getString(i))) {
                        return true;
                    }
                    i++;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
