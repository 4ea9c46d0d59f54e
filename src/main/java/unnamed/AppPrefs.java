/*
 * Stores app state in SharedPreferences and in a few files. Instance getters and setters use the
 * default preferences. The static (Context, ...) methods go through getInstance and use the
 * "vpn-prefs" file, plus separate "disabled_app_list", "vpn_server_list" and splash files and an
 * "isp_inf" file. The singleton is built by the first getInstance call, and every later context is
 * ignored. Writes use apply, so same-process reads of the same file see the new value at once.
 * Each getter returns a fixed default when its key has never been written.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import app.lanvilia.remoteconfig.RmConfigApp;

import valvinex.vpn.core.fast.model.Server;

import com.google.gson.Gson;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Set;

import vpn.wallet.VpnWallet;

import org.json.JSONException;
import org.json.JSONObject;

public class AppPrefs {

    private static volatile AppPrefs instance;
    /**
     * getCurrentServerName and getLastConnectCountryName check this reference for null and return
     * "Best Choice" when it has been cleared.
     */
    private WeakReference<Context> contextRef;
    private SharedPreferences defaultPrefs;
    /**
     * One editor shared by the setters that use it. Each apply commits every change pending on it,
     * while other setters open a fresh edit() instead; both reach the same default file.
     */
    private SharedPreferences.Editor prefsEditor;
    /**
     * The "prefs_name" file.
     */
    private SharedPreferences namedPrefs;
    /**
     * The "vpn-prefs" file read by the static (Context, ...) methods below; every write to it
     * goes through the single shared editor using apply.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;

    private AppPrefs(Context context) {
        this.contextRef = new WeakReference<>(context);
        this.defaultPrefs = PreferenceManager.getDefaultSharedPreferences(contextRef.get());
        namedPrefs = contextRef.get().getSharedPreferences("prefs_name", Context.MODE_PRIVATE);
        prefsEditor = defaultPrefs.edit();
        // This line uses the constructor argument directly, not the weak reference, to open
        // "vpn-prefs".
        this.prefs = context.getSharedPreferences("vpn-prefs", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    /**
     * Double-checked locking on the volatile field: the first caller's context becomes the one the
     * instance keeps.
     */
    public static AppPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (AppPrefs.class) {
                if (instance == null) instance = new AppPrefs(context);
            }
        }
        return instance;
    }

    public boolean getSecurityFunc() {
        // Defaults to true, so the feature is on until it is turned off.
        return defaultPrefs.getBoolean("security_func", true);
    }

    public AppPrefs setSecurityFunc(boolean isEnabled) {
        prefsEditor.putBoolean("security_func", isEnabled).apply();
        return this;
    }

    public String getExtrasTos() {
        // The fallback string is returned in its encoded form, because this method does no
        // decoding.
        return RmConfigApp.getNode(contextRef.get(), "node2").getString("extras_tos", "aHR0cHM6Ly9kb2NzLmdvb2dsZS5jb20vZG9jdW1lbnQvZC9lLzJQQUNYLTF2UWcyYTVkZ1hnYUh0THdsd0ZXRmRWaUJhcFcyRUVXQjNUal9YQzl1bkdaMTBrbmVTdVVCaFpsODhjLTloYmh5emdvT1IwZF9NZWhiZW1uL3B1Yg==");
    }

    public int getLaunchCount() {
        // 0 until a launch count has been stored.
        return defaultPrefs.getInt("launch_count", 0);
    }

    public void setLaunchCount(int count) {
        prefsEditor.putInt("launch_count", count).apply();
    }

    public void setOnboardingShown() {
        prefsEditor.putBoolean("onboarding_shown", true).apply();
    }

    /**
     * Premium means the wallet has ads removed for now.
     */
    public boolean isPremium() {
        // The same wallet check as AdConfig.isPremiumUser.
        return VpnWallet.get().isRemoveAd(contextRef.get());
    }

    public boolean isAgreePolicyVpn() {
        // The splash stores the acceptance in its own file.
        return contextRef.get().getSharedPreferences(contextRef.get().getPackageName() + "_splash", Context.MODE_PRIVATE).getBoolean("spl_agree_policy", false);
    }

    public void markAppRated() {
        prefsEditor.putBoolean("rate_app", true).apply();
    }

    public boolean isAppRated() {
        return defaultPrefs.getBoolean("rate_app", false);
    }

    public void setLastTimeShowNotification(long timeStamp) {
        prefsEditor.putLong("last_time_show_notification", timeStamp).apply();
    }

    public void setShowNotificationWidget(boolean isShowed) {
        prefsEditor.putBoolean("show_notification_widget", isShowed).apply();
    }

    public boolean isShowNotificationWidget() {
        // Defaults to true, unlike most flags here.
        return defaultPrefs.getBoolean("show_notification_widget", true);
    }

    public int getCount() {
        return defaultPrefs.getInt("count", 0);
    }

    public void setCount(int count) {
        prefsEditor.putInt("count", count).apply();
    }

    public boolean isRandomServer() {
        return defaultPrefs.getBoolean("random_server", false);
    }

    public void setRandomServer(boolean random) {
        defaultPrefs.edit().putBoolean("random_server", random).apply();
    }

    /**
     * There are three outcomes. In random mode it returns the random_server text. Otherwise it
     * returns the stored "current_server", or that same text when nothing is stored. With no
     * context it returns "Best Choice". getInstance returns this same singleton, so it is reading
     * its own flag.
     */
    public String getCurrentServerName() {
        if (contextRef != null && contextRef.get() != null) {
            boolean isRandom = AppPrefs.getInstance(contextRef.get()).isRandomServer();
            if (isRandom) {
                return contextRef.get().getString(R.string.random_server);
            } else {
                return defaultPrefs.getString("current_server", contextRef.get().getString(R.string.random_server));
            }
        }
        return "Best Choice";
    }

    public void setCurrentServer(String currentServer) {
        defaultPrefs.edit().putString("current_server", currentServer).apply();
    }

    public int getRewardPoint() {
        return defaultPrefs.getInt("reward_point", 0);
    }

    public int getShowNoti() {
        return defaultPrefs.getInt("show_noti", 0);
    }

    public void setShowNoti(int limit) {
        defaultPrefs.edit().putInt("show_noti", limit).apply();
    }

    public int getLastDayShowNoti() {
        // -1 means no day has been recorded yet.
        return defaultPrefs.getInt("last_day_show_noti", -1);
    }

    public void setLastDayShowNoti(int limit) {
        defaultPrefs.edit().putInt("last_day_show_noti", limit).apply();
    }

    public String getIpServer() {
        return defaultPrefs.getString("ip_server", "");
    }

    public void setIpServer(String ip) {
        defaultPrefs.edit().putString("ip_server", ip).apply();
    }

    public int getTabSelect() {
        return defaultPrefs.getInt("tab_select", 0);
    }

    public void setTabSelect(int position) {
        defaultPrefs.edit().putInt("tab_select", position).apply();
    }


    public boolean isShowIntroductionCoins() {
        return defaultPrefs.getBoolean("show_introduction_coins", false);
    }

    public void setShowIntroductionCoins(boolean isOpen) {
        defaultPrefs.edit().putBoolean("show_introduction_coins", isOpen).apply();
    }

    public int getShowDailyCheckin() {
        return defaultPrefs.getInt("show_daily_checkin", -1);
    }

    public boolean isChosenFromServerInfoList() {
        return defaultPrefs.getBoolean("choose_server_2", false);
    }

    public void setChosenFromServerInfoList(boolean choose) {
        defaultPrefs.edit().putBoolean("choose_server_2", choose).apply();
    }


    public int getShowDialogAlways() {
        return defaultPrefs.getInt("show_dialog_always", 0);
    }

    public void setShowDialogAlways(int isShowDialog) {
        defaultPrefs.edit().putInt("show_dialog_always", isShowDialog).apply();
    }

    public boolean isConnectedVpn() {
        return defaultPrefs.getBoolean("connected_vpn", false);
    }

    public void setConnectedVpn(boolean connectedVpn) {
        defaultPrefs.edit().putBoolean("connected_vpn", connectedVpn).apply();
    }

    public boolean isConnectedVpnNoti() {
        return defaultPrefs.getBoolean("connected_vpn_noti", false);
    }

    public void setConnectedVpnNoti(boolean connectedVpn) {
        defaultPrefs.edit().putBoolean("connected_vpn_noti", connectedVpn).apply();
    }

    public int getListServers() {
        return defaultPrefs.getInt("list_servers", 0);
    }

    public void setListServers(int index) {
        defaultPrefs.edit().putInt("list_servers", index).apply();
    }

    public boolean isFastServer() {
        return defaultPrefs.getBoolean("fast_server", false);
    }

    public void setFastServer(boolean isFastServer) {
        defaultPrefs.edit().putBoolean("fast_server", isFastServer).apply();
    }


    public boolean isShowDialogUpdate() {
        return defaultPrefs.getBoolean("show_dialog_update", false);
    }

    public void setShowDialogUpdate(boolean isUpdate) {
        defaultPrefs.edit().putBoolean("show_dialog_update", isUpdate).apply();
    }

    public String getLastConnectCountryName() {
        if (contextRef != null && contextRef.get() != null) {
            return defaultPrefs.getString("last_connect_country_name", contextRef.get().getString(R.string.random_server));
        }
        return "Best Choice";
    }

    public void setLastConnectCountryName(String lastServer) {
        defaultPrefs.edit().putString("last_connect_country_name", lastServer).apply();
    }

    public String getLastConnectCountryCode() {
        // Defaults to "BEST" when no connection has been recorded.
        return defaultPrefs.getString("last_connect_country_code", "BEST");
    }

    public void setLastConnectCountryCode(String lastServer) {
        defaultPrefs.edit().putString("last_connect_country_code", lastServer).apply();
    }

    /**
     * The bytes are stored as a single-line Base64 string, and the type is written in the same
     * edit, so both change together.
     */
    public void saveSelectedServer(byte[] value, int type) {
        defaultPrefs.edit()
                .putString("selected_server", Base64.encodeToString(value, Base64.NO_WRAP))
                .putInt("server_type", type)
                .apply();

    }

    /**
     * Returns an empty array, never null, when nothing is saved; for example, saved bytes {1,2,3}
     * are stored as "AQID" and come back as {1,2,3}.
     */
    public byte[] getSelectedServer() {
        String value = defaultPrefs.getString("selected_server", "");
        if (TextUtils.isEmpty(value)) return new byte[0];
        return Base64.decode(value.getBytes(), Base64.NO_WRAP);
    }


    public int getServerType() {
        // Defaults to 1 when no server has been saved.
        return defaultPrefs.getInt("server_type", 1);
    }

    public String getUnit() {
        return defaultPrefs.getString("unit", "Mbps");
    }

    public void setSelectLangIndex(Context context, int index) {
        prefsEditor.putInt("key_select_lang_index", index).apply();
    }

    public int getSelectLangIndex() {
        return defaultPrefs.getInt("key_select_lang_index", -1);
    }

    public int getConnectedTime() {
        // This int "connected_time" lives in the default file, which is separate from the long
        // "connected_time" in "vpn-prefs" that the static methods use.
        return defaultPrefs.getInt("connected_time", 0);
    }

    public void setConnectedTime(int value) {
        prefsEditor.putInt("connected_time", value).apply();
    }

    public int getConnectedTimeRefund() {
        return defaultPrefs.getInt("connected_time_refund", 0);
    }

    public void setConnectedTimeRefund(int value) {
        prefsEditor.putInt("connected_time_refund", value).apply();
    }

    public boolean isEarnPointOld() {
        return defaultPrefs.getBoolean("earn_point_old", false);
    }

    public void setEarnPointOld(boolean value) {
        defaultPrefs.edit().putBoolean("earn_point_old", value).apply();
    }

    public String getListReview() {
        return defaultPrefs.getString("list_review", "");
    }

    public void setListReview(String rs) {
        defaultPrefs.edit().putString("list_review", rs).apply();
    }

    public boolean isShowReminderCheckin() {
        return defaultPrefs.getBoolean("show_reminder_checkin", false);
    }

    public void setShowReminderCheckin(boolean value) {
        defaultPrefs.edit().putBoolean("show_reminder_checkin", value).apply();
    }

    public int getFirstConnect() {
        return defaultPrefs.getInt("first_connect", 0);
    }

    public void setFirstConnect(int value) {
        prefsEditor.putInt("first_connect", value).apply();

    }

    public int getTimeShowReminderCheckin() {
        return defaultPrefs.getInt("time_show_reminder_checkin", 0);
    }

    public void setTimeShowReminderCheckin(int value) {
        prefsEditor.putInt("time_show_reminder_checkin", value).apply();

    }

    public boolean isHasRequestedApiReviews() {
        return defaultPrefs.getBoolean("has_request_api_reviews", false);
    }

    public void setHasRequestedApiReviews(boolean value) {
        defaultPrefs.edit().putBoolean("has_request_api_reviews", value).apply();

    }

    public long getTimeRequestAdsMc() {
        // -1 marks "never requested", which can't collide with a real millisecond time.
        return defaultPrefs.getLong("time_request_ads_mc", -1);
    }

    public void setTimeRequestAdsMc(long value) {
        defaultPrefs.edit().putLong("time_request_ads_mc", value).apply();
    }

    public long getTimeRequestAdsNtHome() {
        return defaultPrefs.getLong("time_request_ads_nt_home", -1);
    }

    public void setTimeRequestAdsNtHome(long value) {
        defaultPrefs.edit().putLong("time_request_ads_nt_home", value).apply();
    }

    public long getTimeRequestAdsNtSpeedTest() {
        return defaultPrefs.getLong("time_request_ads_nt_speed_test", -1);
    }

    public void setTimeRequestAdsNtSpeedTest(long value) {
        defaultPrefs.edit().putLong("time_request_ads_nt_speed_test", value).apply();
    }

    public long getTimeRequestAdsNtCheckIp() {
        return defaultPrefs.getLong("time_request_ads_nt_check_ip", -1);
    }

    public void setTimeRequestAdsNtCheckIp(long value) {
        defaultPrefs.edit().putLong("time_request_ads_nt_check_ip", value).apply();
    }

    public long getTimeRequestAdsNtSelectCountry() {
        return defaultPrefs.getLong("time_request_ads_nt_select_country", -1);
    }

    public void setTimeRequestAdsNtSelectCountry(long value) {
        defaultPrefs.edit().putLong("time_request_ads_nt_select_country", value).apply();
    }

    public long getTimeFreeConnect() {
        return defaultPrefs.getLong("time_free_connect", -1);
    }

    public void setTimeFreeConnect(long value) {
        defaultPrefs.edit().putLong("time_free_connect", value).apply();
    }

    public long getTimeShowAdsSplash() {
        return defaultPrefs.getLong("time_show_ads_splash", -1);
    }

    public void setTimeShowAdsSplash(long value) {
        defaultPrefs.edit().putLong("time_show_ads_splash", value).apply();
    }

    public int getShowDialogNewShare() {
        return defaultPrefs.getInt("show_dialog_new_share", 0);
    }

    public void setShowDialogNewShare(int count) {
        prefsEditor.putInt("show_dialog_new_share", count).apply();

    }

    public int getFirstOpenApp() {
        return defaultPrefs.getInt("first_open_app", 0);
    }

    public void setFirstOpenApp(int value) {
        prefsEditor.putInt("first_open_app", value).apply();

    }

    public boolean isShowCheckinDialog() {
        return defaultPrefs.getBoolean("show_checkin_dialog", false);
    }

    public void setShowCheckinDialog(boolean show) {
        defaultPrefs.edit().putBoolean("show_checkin_dialog", show).apply();
    }

    public boolean isEarnPointNoti() {
        return defaultPrefs.getBoolean("earn_point_noti", true);
    }

    public void setEarnPointNoti(boolean earnPoint) {
        defaultPrefs.edit().putBoolean("earn_point_noti", earnPoint).apply();

    }

    public boolean isOpenWalletFromSplash() {
        return defaultPrefs.getBoolean("open_wallet_from_splash", false);
    }

    public void setOpenWalletFromSplash(boolean open) {
        defaultPrefs.edit().putBoolean("open_wallet_from_splash", open).apply();
    }

    public boolean isSessionShowDialogApp() {
        return defaultPrefs.getBoolean("session_show_dialog_app", false);
    }

    public void setSessionShowDialogApp(boolean show) {
        defaultPrefs.edit().putBoolean("session_show_dialog_app", show).apply();
    }

    public long getDayShowAd() {
        return defaultPrefs.getLong("day_show_ad", -1);
    }

    public void setDayShowAd(long date) {
        defaultPrefs.edit().putLong("day_show_ad", date).apply();
    }

    public int getFrequencyShowAdSplash() {
        return defaultPrefs.getInt("frequency_show_ad_splash", 0);
    }

    public void setFrequencyShowAdSplash(int frequency) {
        prefsEditor.putInt("frequency_show_ad_splash", frequency).apply();
    }

    public boolean isShowDialogExitApp() {
        return defaultPrefs.getBoolean("show_dialog_exit_app", false);
    }

    public void setShowDialogExitApp(boolean show) {
        defaultPrefs.edit().putBoolean("show_dialog_exit_app", show).apply();
    }

    public boolean isShowAdExitApp() {
        return defaultPrefs.getBoolean("show_ad_exit_app", false);
    }

    public void setShowAdExitApp(boolean show) {
        defaultPrefs.edit().putBoolean("show_ad_exit_app", show).apply();
    }

    public String getDocUrl() {
        // A fixed constant, returned encoded just like the default in getExtrasTos.
        return "aHR0cHM6Ly9kb2NzLmdvb2dsZS5jb20vZG9jdW1lbnQvZC9lLzJQQUNYLTF2U09xYmVPN3JCSlJYSVF5SEdvbGpYRURzZmtDWkJENDRFaloyekhSdlZHdE02TmRaOWtaRHJyd0lhYjlWbGthNG1TYlhsV0hEX2dCdjFCL3B1Yg==";

    }

    /**
     * Opens a private preference file by name, used for the files this class does not keep open.
     */
    private static SharedPreferences getPrefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getDeviceId(Context context) {
        // An empty string means no device id has been stored.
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

    public static AuthToken getThunderAuth(Context context) {
        // Returns null when the entry is missing, empty or not valid JSON for parseAuth.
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
        // The same lookup as getThunderAuth, but under "register_info".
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
     * Expects a JSON object with numeric auth_id and auth_token; for example,
     * {"auth_id":12,"auth_token":34} gives id 12 and token 34. A missing key or malformed text
     * raises JSONException, which is printed and turned into null.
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
     * Writes nothing when serverChoice or its server is null. Otherwise it builds {"select_mode":
     * mode, "server": Gson text of the server} and stores the result of TextCodec.encrypt on that
     * JSON.
     */
    public static void saveConnectedServer(Context context, int mode, ServerChoice serverChoice) {
        if (serverChoice != null) {
            if (serverChoice.server != null) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("select_mode", mode);
                    jsonObject.put("server", new Gson().toJson(serverChoice.server, Server.class));
                    getInstance(context).editor.putString("server_connected_inf", TextCodec.encrypt(jsonObject.toString())).apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void saveIspInfo(Context context, JSONObject jsonObject) {
        try {
            // Any exception while writing is printed and swallowed, so callers can't tell whether
            // the save succeeded.
            FileUtils.writeFile(FileUtils.getFilePath(context, "isp_inf"), jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static JSONObject getIspInfo(Context context) {
        // Returns null when the file text is empty or is not valid JSON.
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

    public static boolean hasIspInfo(Context context) {
        // Checks only that the file exists, not that it holds valid JSON.
        return new File(FileUtils.getFilePath(context, "isp_inf")).exists();
    }

    public static void saveFastServerList(Context context, String json) {
        new ServerCache(context).saveFastServerList(json);
    }

    public static ServerList getFastServerList(Context context) {
        if (context == null) {
            return null;
        }
        // Returns null for a null context, and Gson.fromJson also yields null when the cached text
        // is null.
        return new Gson().fromJson(new ServerCache(context).getFastServerList(), ServerList.class);
    }

    public static void setServerSuccessTime(Context context, long time) {
        getInstance(context).editor.putLong("request_server_success_time", time).apply();
    }

    public static long getServerSuccessTime(Context context) {
        // The default is a fixed non-zero constant rather than 0.
        return getInstance(context).prefs.getLong("request_server_success_time", 1512259200220L);
    }

    public static void setPingSuccessTime(Context context) {
        // Stamps the current time itself; callers pass no value.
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

    public static void saveDownTraffic(Context context) {
        // Stores the bytes received since saveStartDownTraffic, for example 1,500,000 now minus a
        // start of 1,000,000 gives 500,000. The start must be saved first, otherwise it is 0 and
        // the whole counter is stored.
        getInstance(context).editor.putLong("down_traffic_stats", TrafficStats.getTotalRxBytes() - getStartDownTraffic(context)).apply();
    }

    public static void saveUpTraffic(Context context) {
        // The upload counterpart of saveDownTraffic, measured from saveStartUpTraffic.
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
        // Returns null when the set has never been stored.
        return getPrefs(context, "disabled_app_list").getStringSet("disabled_app_list", null);
    }

    public static void setBanned(Context context, boolean banned) {
        getInstance(context).editor.putBoolean("is_banned", banned).apply();
    }

    public static boolean isBanned(Context context) {
        return getInstance(context).prefs.getBoolean("is_banned", false);
    }

    public static boolean isAutoDisconnectWhenScreenOff(Context context, boolean defaultValue) {
        // The caller supplies the value used when the flag has never been set.
        return getInstance(context).prefs.getBoolean("auto_disconnect_when_screen_off", defaultValue);
    }

    public void setSpendPending(boolean pending) {
        prefsEditor.putBoolean("spend_pending", pending).apply();
    }

    /**
     * The token from the registration that loadServers signs its request with.
     */
    public static AuthToken getAuthToken(Context context) {
        // Reads "register_info", the same as getRegisterAuth.
        return getRegisterAuth(context);
    }

    public static boolean isRegistered(Context context) {
        // Registration is judged by the "thunder_reg_info" entry, not by the "register_info" entry
        // that getAuthToken reads.
        return getThunderAuth(context) != null;
    }

    public static void clearServerList(Context context) {
        // The server list lives in its own "vpn_server_list" file, not in "vpn-prefs".
        getPrefs(context, "vpn_server_list").edit().remove("server_list").apply();
    }

    public static void saveFlag(Context context, boolean flag) {
        getInstance(context).editor.putBoolean("server_list_flag", flag).apply();
    }

    public static void markConnected(Context context) {
        getInstance(context).editor.putBoolean("is_connected", true).apply();
    }

    public static void markDisconnected(Context context) {
        getInstance(context).editor.putBoolean("is_connected", false).apply();
    }

    /**
     * The start of the current connection; it stays set while the tunnel reconnects and is
     * cleared on any other state, so a positive value means a reconnect is under way.
     */
    public static void markConnectStart(Context context) {
        getInstance(context).editor.putLong("connect_start_time", System.currentTimeMillis()).apply();
    }

    public static void clearConnectStart(Context context) {
        // Removes the key, so getReconnectTime returns 0 afterwards.
        getInstance(context).editor.remove("connect_start_time").apply();
    }

    public static long getReconnectTime(Context context) {
        // Returns 0 when no connection start is stored.
        return getInstance(context).prefs.getLong("connect_start_time", 0);
    }

    public static boolean isReconnectDisabled(Context context) {
        return getInstance(context).prefs.getBoolean("reconnect_disabled", false);
    }
}
