package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.text.TextUtils;

import valvinex.vpn.core.fast.model.Server;

import com.google.gson.Gson;

import java.io.File;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A lazily built singleton around the "vpn-prefs" file. The context passed on the first call is
 * the one kept, and every write goes through a single shared editor using apply.
 */
public class AppPrefs {
    private static AppPrefs instance;
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;

    private AppPrefs(Context context) {
        this.prefs = context.getSharedPreferences("vpn-prefs", 0);
        this.editor = this.prefs.edit();
    }

    private static AppPrefs getInstance(Context context) {
        AppPrefs appPrefs;
        synchronized (AppPrefs.class) {
            // The synchronized block makes sure concurrent first calls build only one instance.
            if (instance == null) {
                instance = new AppPrefs(context);
            }
            appPrefs = instance;
        }
        return appPrefs;
    }

    private static SharedPreferences getPrefs(Context context, String name) {
        return context.getSharedPreferences(name, 0);
    }

    public static String getDeviceId(Context context) {
        return getInstance(context).prefs.getString("device_id", "");
    }

    public static void setDeviceId(Context context, String deviceId) {
        getInstance(context).editor.putString("device_id", deviceId).apply();
    }

    public static void setRegisterInfo(Context context, String info) {
        getInstance(context).editor.putString("register_info", info).apply();
    }

    public static void setThunderRegInfo(Context context, String info) {
        getInstance(context).editor.putString("thunder_reg_info", info).apply();
    }

    /**
     * Returns null when the stored value is empty or cannot be parsed.
     */
    public static AuthToken getThunderAuth(Context context) {
        String string = getInstance(context).prefs.getString("thunder_reg_info", "");
        if (!TextUtils.isEmpty(string)) {
            AuthToken authToken = parseAuth(string);
            if (authToken != null) {
                return authToken;
            }
        }
        return null;
    }

    public static AuthToken getRegisterAuth(Context context) {
        String string = getInstance(context).prefs.getString("register_info", "");
        if (!TextUtils.isEmpty(string)) {
            AuthToken authToken = parseAuth(string);
            if (authToken != null) {
                return authToken;
            }
        }
        return null;
    }

    /**
     * Both "auth_id" and "auth_token" have to be present as longs. If either is missing, or the
     * JSON is malformed, the result is null instead of an exception.
     */
    public static AuthToken parseAuth(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            AuthToken authToken = new AuthToken();
            authToken.setAuthId(jsonObject.getLong("auth_id"));
            authToken.setAuthToken(jsonObject.getLong("auth_token"));
            return authToken;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Nothing is written when the choice or its server is null. The stored value holds the mode
     * and the server as Gson JSON, and the whole record is encrypted by TextCodec.
     */
    public static void saveConnectedServer(Context context, int mode, ServerChoice serverChoice) {
        if (serverChoice != null) {
            if (serverChoice.server != null) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("select_mode", mode);
                    jsonObject.put("server", new Gson().toJson(serverChoice.server, Server.class));
                    // TextCodec.encrypt returns an empty string when it fails, so an empty value
                    // may be stored here.
                    getInstance(context).editor.putString("server_connected_inf", TextCodec.encrypt(jsonObject.toString())).apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * ISP info lives in a file rather than in preferences, and write errors are logged and
     * ignored.
     */
    public static void saveIspInfo(Context context, JSONObject jsonObject) {
        try {
            FileUtils.writeFile(FileUtils.getFilePath(context, "isp_inf"), jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the file is empty or missing, or when its JSON does not parse.
     */
    public static JSONObject getIspInfo(Context context) {
        String readFile = FileUtils.readFile(FileUtils.getFilePath(context, "isp_inf"));
        if (!TextUtils.isEmpty(readFile)) {
            try {
                return new JSONObject(readFile);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * This checks only that the file exists, so an empty or corrupt file still counts as present.
     */
    public static boolean hasIspInfo(Context context) {
        return new File(FileUtils.getFilePath(context, "isp_inf")).exists();
    }

    public static void saveFastServerList(Context context, String json) {
        new ServerCache(context).saveFastServerList(json);
    }

    /**
     * Returns null for a null context, and Gson also returns null when the cached string is null
     * or empty.
     */
    public static ServerList getFastServerList(Context context) {
        if (context == null) {
            return null;
        }
        return new Gson().fromJson(new ServerCache(context).getFastServerList(), ServerList.class);
    }

    public static void setServerSuccessTime(Context context, long time) {
        getInstance(context).editor.putLong("request_server_success_time", time).apply();
    }

    public static long getServerSuccessTime(Context context) {
        // When nothing has been stored yet, this fixed default is returned in place of zero.
        return getInstance(context).prefs.getLong("request_server_success_time", 1512259200220L);
    }

    public static void setPingSuccessTime(Context context) {
        getInstance(context).editor.putLong("ping_server_success_time", System.currentTimeMillis()).apply();
    }

    public static long getPingSuccessTime(Context context) {
        return getInstance(context).prefs.getLong("ping_server_success_time", 0);
    }

    public static void setConnectedTime(Context context, long time) {
        getInstance(context).editor.putLong("connected_time", time).apply();
    }

    public static long getConnectedTime(Context context) {
        return getInstance(context).prefs.getLong("connected_time", 0);
    }

    /**
     * Bytes counted since the matching saveStart call. If no start value was saved, the start is 0
     * and the device-wide total is stored.
     */
    public static void saveDownTraffic(Context context) {
        getInstance(context).editor.putLong("down_traffic_stats", TrafficStats.getTotalRxBytes() - getStartDownTraffic(context)).apply();
    }

    public static void saveUpTraffic(Context context) {
        getInstance(context).editor.putLong("up_traffic_stats", TrafficStats.getTotalTxBytes() - getStartUpTraffic(context)).apply();
    }

    public static void saveStartDownTraffic(Context context) {
        getInstance(context).editor.putLong("start_down_traffic_stats", TrafficStats.getTotalRxBytes()).apply();
    }

    private static long getStartDownTraffic(Context context) {
        return getInstance(context).prefs.getLong("start_down_traffic_stats", 0);
    }

    public static void saveStartUpTraffic(Context context) {
        getInstance(context).editor.putLong("start_up_traffic_stats", TrafficStats.getTotalTxBytes()).apply();
    }

    private static long getStartUpTraffic(Context context) {
        return getInstance(context).prefs.getLong("start_up_traffic_stats", 0);
    }

    public static Set<String> getDisabledApps(Context context) {
        // This reads a separate preferences file, not the singleton one, and returns null when the
        // set was never saved.
        return getPrefs(context, "disabled_app_list").getStringSet("disabled_app_list", null);
    }

    public static void setBanned(Context context, boolean banned) {
        getInstance(context).editor.putBoolean("is_banned", banned).apply();
    }

    public static boolean isBanned(Context context) {
        return getInstance(context).prefs.getBoolean("is_banned", false);
    }

    /**
     * The caller supplies the default, and ServiceMonitorThread passes true.
     */
    public static boolean isAutoDisconnectWhenScreenOff(Context context, boolean defaultValue) {
        return getInstance(context).prefs.getBoolean("auto_disconnect_when_screen_off", defaultValue);
    }
}
