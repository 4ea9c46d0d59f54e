/*
 * Keeps one process-wide settings object backed by a remote config client. init builds it once
 * under double-checked locking, and the constructor registers a default map and configures the
 * client. fetchConfig starts an asynchronous fetch. When that fetch completes, onFetchComplete
 * activates the fetched values, parses the JSON object stored under configKey and overwrites the
 * cached fields. Most getters read their own remote key on every call and substitute a hard-coded
 * string when the value is null or empty. The coins-per-day getters read the cached fields
 * instead. getInstance returns null until init has run.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Application settings backed by remote config
 */
public final class AppSettings {

    /**
     * Volatile so that the unlocked null check in init, and reads through getInstance, see a fully
     * constructed object once another thread has published it.
     */
    private static volatile AppSettings instance;
    /**
     * Remote key whose value is a single JSON object holding the native positions, CTA colour,
     * native view and the seven daily coin values. defaultConfig registers a default under it, and
     * onFetchComplete parses it back.
     */
    private final String configKey = "kiwi_vpn";
    private WeakReference<Context> contextRef;
    private RemoteConfigClient remoteConfig;
    /**
     * Cache age in seconds handed to fetch: 60 * 60 = 3600, one hour. The constructor resets it to
     * 0 when DebugFlags.DEBUG is set.
     */
    private long cacheExpirationSeconds = 60 * 60;
    private String homeNativePosition;
    private String checkIpNativePosition;
    private String colorCtaHome;
    private String homeNativeView;
    /**
     * coinsDay1 to coinsDay7 are overwritten on each completed fetch. They are read through
     * getCoinsDay1 to getCoinsDay7, which replace a null or empty value with a literal.
     */
    private String coinsDay1;
    private String coinsDay2;
    private String coinsDay3;
    private String coinsDay4;
    private String coinsDay5;
    private String coinsDay6;
    private String coinsDay7;


    /**
     * Runs only once, from init. The Context is held only through a weak reference, so this object
     * does not keep it alive.
     */
    private AppSettings(Context context) {
        contextRef = new WeakReference<>(context);
        remoteConfig = RemoteConfigClient.getInstance();

        Map<String, String> defaultConfig = defaultConfig();

        // Registers the one-entry map from defaultConfig, keyed by configKey, as the client's
        // defaults before any fetch can be started.
        this.remoteConfig.setDefaults(defaultConfig);

        remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettingsBuilder().build());

        // In debug builds, 0 is passed to fetch instead of 3600.
        if (DebugFlags.DEBUG) {
            cacheExpirationSeconds = 0;
        }

        homeNativePosition = defaultConfig.get("home_native_position");
        checkIpNativePosition = defaultConfig.get("check_ip_native_position");
        colorCtaHome = defaultConfig.get("color_cta_native_home");
        homeNativeView = defaultConfig.get("home_native_view");
        coinsDay1 = defaultConfig.get("coins_day_1");
        coinsDay2 = defaultConfig.get("coins_day_2");
        coinsDay3 = defaultConfig.get("coins_day_3");
        coinsDay4 = defaultConfig.get("coins_day_4");
        coinsDay5 = defaultConfig.get("coins_day_5");
        coinsDay6 = defaultConfig.get("coins_day_6");
        coinsDay7 = defaultConfig.get("coins_day_7");
    }

    /**
     * Only the first call creates the instance; later calls return at the outer check and their
     * context is ignored. The second null check inside the lock stops two threads that both passed
     * the first check from building two objects.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings(context);
                }
            }
        }
    }

    /**
     * Returns null if init has not been called yet.
     */
    public static AppSettings getInstance() {
        return instance;
    }

    /**
     * Builds eleven defaults, all as String values, and serialises them with Gson into one JSON
     * object text. It returns a one-entry map from configKey to that text, in which coins_day_1
     * maps to the JSON string "100". Key order inside the JSON follows HashMap iteration and is
     * not fixed.
     */
    private Map<String, String> defaultConfig() {
        // Default value for all config values
        Map<String, Object> config = new HashMap<>();
        config.put("home_native_position", "top");
        config.put("check_ip_native_position", "top");
        config.put("color_cta_native_home", "#4285F4");
        config.put("home_native_view", "banner");
        config.put("coins_day_1", "100");
        config.put("coins_day_2", "200");
        config.put("coins_day_3", "300");
        config.put("coins_day_4", "300");
        config.put("coins_day_5", "500");
        config.put("coins_day_6", "600");
        config.put("coins_day_7", "1000");
        Map<String, String> clientConfig = new HashMap<>();
        clientConfig.put(configKey, new Gson().toJson(config));
        return clientConfig;
    }

    /**
     * Returns at once. The fields change only later, when the listener calls onFetchComplete, so
     * reads made before then see the previous values.
     */
    public void fetchConfig() {
        remoteConfig.fetch(cacheExpirationSeconds).addOnCompleteListener(task -> onFetchComplete(task));
    }

    private void onFetchComplete(Task task) {
        if (task.isComplete()) {
            Log.i("AppExperiment", "App Experiment config fetch succeded");
            // Activates first so that getString below returns the just-fetched value rather than
            // the previously active one.
            remoteConfig.activateFetched();
            String value = remoteConfig.getString(configKey);
            Gson gson = new Gson();
            // Gson parses into a Map of Objects. JSON strings become String, but JSON numbers
            // become Double, so each value must be a quoted string for the casts below to succeed.
            // A missing key yields null, which the coin getters later replace with their literal.
            Map config = gson.fromJson(value, Map.class);
            homeNativePosition = (String) config.get("home_native_position");
            checkIpNativePosition = (String) config.get("check_ip_native_position");
            colorCtaHome = (String) config.get("color_cta_native_home");
            homeNativeView = (String) config.get("home_native_view");
            coinsDay1 = (String) config.get("coins_day_1");
            coinsDay2 = (String) config.get("coins_day_2");
            coinsDay3 = (String) config.get("coins_day_3");
            coinsDay4 = (String) config.get("coins_day_4");
            coinsDay5 = (String) config.get("coins_day_5");
            coinsDay6 = (String) config.get("coins_day_6");
            coinsDay7 = (String) config.get("coins_day_7");
        } else {
            Log.e("AppExperiment", "App Experiment config fetch fail");
        }
    }

    /**
     * Returned as is, with no fallback for an empty value.
     */
    public String getVideosConfig() {
        return this.remoteConfig.getString("kiwi_vpn_videos");
    }

    public boolean isAdRemoved() {
        return this.remoteConfig.getBoolean("kiwi_vpn_remove_ad");
    }

    /**
     * Like the getters below, a null or empty remote value is replaced by a literal, here "60".
     * Values are returned as strings, not parsed.
     */
    public String getRemoveAdDay4Minutes() {
        String time = this.remoteConfig.getString("kiwi_vpn_time_remove_ad_day_4");
        return TextUtils.isEmpty(time) ? "60" : time;
    }

    public String getRemoveAdDay7Minutes() {
        String time = this.remoteConfig.getString("kiwi_vpn_time_remove_ad_day_7");
        return TextUtils.isEmpty(time) ? "1440" : time;
    }


    /**
     * The seven wheel values fall back to 20, 40, 60, 80, 100, 120 and 150 in order.
     */
    public String getWheelPoint1() {
        String rs = this.remoteConfig.getString("kiwi_vpn_wheel_point_1");
        return TextUtils.isEmpty(rs) ? "20" : rs;
    }

    public String getWheelPoint2() {
        String rs = this.remoteConfig.getString("kiwi_vpn_wheel_point_2");
        return TextUtils.isEmpty(rs) ? "40" : rs;
    }

    public String getWheelPoint3() {
        String rs = this.remoteConfig.getString("kiwi_vpn_wheel_point_3");
        return TextUtils.isEmpty(rs) ? "60" : rs;
    }

    public String getWheelPoint4() {
        String rs = this.remoteConfig.getString("kiwi_vpn_wheel_point_4");
        return TextUtils.isEmpty(rs) ? "80" : rs;
    }

    public String getWheelPoint5() {
        String rs = this.remoteConfig.getString("kiwi_vpn_wheel_point_5");
        return TextUtils.isEmpty(rs) ? "100" : rs;
    }

    public String getWheelPoint6() {
        String rs = this.remoteConfig.getString("kiwi_vpn_wheel_point_6");
        return TextUtils.isEmpty(rs) ? "120" : rs;
    }

    public String getWheelPoint7() {
        String rs = this.remoteConfig.getString("kiwi_vpn_wheel_point_7");
        return TextUtils.isEmpty(rs) ? "150" : rs;
    }

    /**
     * Tap values fall back to 50 and 200, and the video values below to 100 and 300.
     */
    public String getTapPointMin() {
        String rs = this.remoteConfig.getString("kiwi_vpn_tap_point_min");
        return TextUtils.isEmpty(rs) ? "50" : rs;
    }

    public String getTapPointMax() {
        String rs = this.remoteConfig.getString("kiwi_vpn_tap_point_max");
        return TextUtils.isEmpty(rs) ? "200" : rs;
    }

    public String getVideoPointMin() {
        String rs = this.remoteConfig.getString("kiwi_vpn_video_point_min");
        return TextUtils.isEmpty(rs) ? "100" : rs;
    }

    public String getVideoPointMax() {
        String rs = this.remoteConfig.getString("kiwi_vpn_video_point_max");
        return TextUtils.isEmpty(rs) ? "300" : rs;
    }

    public String getFrequencyTap() {
        String rs = this.remoteConfig.getString("kiwi_vpn_frequency_tap");
        return TextUtils.isEmpty(rs) ? "5" : rs;
    }

    public String getFrequencyWheel() {
        String rs = this.remoteConfig.getString("kiwi_vpn_frequency_wheel");
        return TextUtils.isEmpty(rs) ? "5" : rs;
    }

    /**
     * The fallbacks are 600, 1000 and 1800 for the 30-minute, 60-minute and one-day keys.
     */
    public String getRemoveAds30MinPoints() {
        String rs = this.remoteConfig.getString("kiwi_vpn_point_remove_ads_30_minutes");
        return TextUtils.isEmpty(rs) ? "600" : rs;
    }

    public String getRemoveAds60MinPoints() {
        String rs = this.remoteConfig.getString("kiwi_vpn_point_remove_ads_60_minutes");
        return TextUtils.isEmpty(rs) ? "1000" : rs;
    }

    public String getRemoveAds1DayPoints() {
        String rs = this.remoteConfig.getString("kiwi_vpn_point_remove_ads_1_day");
        return TextUtils.isEmpty(rs) ? "1800" : rs;
    }

    /**
     * Writes the fallback back into the field. Later calls therefore return the cached "100" until
     * a completed fetch overwrites it.
     */
    public String getCoinsDay1() {
        if (TextUtils.isEmpty(coinsDay1)) {
            coinsDay1 = "100";
        }
        return coinsDay1;
    }

    public String getCoinsDay2() {
        if (TextUtils.isEmpty(coinsDay2)) {
            coinsDay2 = "200";
        }
        return coinsDay2;
    }

    public String getCoinsDay3() {
        if (TextUtils.isEmpty(coinsDay3)) {
            coinsDay3 = "300";
        }
        return coinsDay3;
    }

    /**
     * Day 4 falls back to 300, the same value as day 3.
     */
    public String getCoinsDay4() {
        if (TextUtils.isEmpty(coinsDay4)) {
            coinsDay4 = "300";
        }
        return coinsDay4;
    }

    public String getCoinsDay5() {
        if (TextUtils.isEmpty(coinsDay5)) {
            coinsDay5 = "500";
        }
        return coinsDay5;
    }

    public String getCoinsDay6() {
        if (TextUtils.isEmpty(coinsDay6)) {
            coinsDay6 = "600";
        }
        return coinsDay6;
    }

    public String getCoinsDay7() {
        if (TextUtils.isEmpty(coinsDay7)) {
            coinsDay7 = "1000";
        }
        return coinsDay7;
    }

    /**
     * Each named server key falls back to 150. The two normal keys further down use 100 and 125
     * instead.
     */
    public String getServerDePoints() {
        String rs = this.remoteConfig.getString("kiwi_vpn_point_server_de");
        return TextUtils.isEmpty(rs) ? "150" : rs;
    }

    public String getServerRuPoints() {
        String rs = this.remoteConfig.getString("kiwi_vpn_point_server_ru");
        return TextUtils.isEmpty(rs) ? "150" : rs;
    }

    public String getServerChPoints() {
        String rs = this.remoteConfig.getString("kiwi_vpn_point_server_ch");
        return TextUtils.isEmpty(rs) ? "150" : rs;
    }

    public String getServerLuPoints() {
        String rs = this.remoteConfig.getString("kiwi_vpn_point_server_lu");
        return TextUtils.isEmpty(rs) ? "150" : rs;
    }

    public String getServerItPoints() {
        String rs = this.remoteConfig.getString("kiwi_vpn_point_server_it");
        return TextUtils.isEmpty(rs) ? "150" : rs;
    }

    public String getServerGbPoints() {
        String rs = this.remoteConfig.getString("kiwi_vpn_point_server_gb");
        return TextUtils.isEmpty(rs) ? "150" : rs;
    }

    public String getServerFrPoints() {
        String rs = this.remoteConfig.getString("kiwi_vpn_point_server_fr");
        return TextUtils.isEmpty(rs) ? "150" : rs;
    }

    public String getServerCaPoints() {
        String rs = this.remoteConfig.getString("kiwi_vpn_point_server_ca");
        return TextUtils.isEmpty(rs) ? "150" : rs;
    }

    public String getServerUsPoints() {
        String rs = this.remoteConfig.getString("kiwi_vpn_point_server_us");
        return TextUtils.isEmpty(rs) ? "150" : rs;
    }

    public String getServerNlPoints() {
        String rs = this.remoteConfig.getString("kiwi_vpn_point_server_nl");
        return TextUtils.isEmpty(rs) ? "150" : rs;
    }

    public String getServerNormalPoints() {
        String rs = this.remoteConfig.getString("kiwi_vpn_point_server_normal");
        return TextUtils.isEmpty(rs) ? "100" : rs;
    }

    public String getServerNormalUsPoints() {
        String rs = this.remoteConfig.getString("kiwi_vpn_point_server_normal_us");
        return TextUtils.isEmpty(rs) ? "125" : rs;
    }

    public String getHomeRateCta() {
        String rs = this.remoteConfig.getString("kiwi_vpn_home_rate_cta");
        return TextUtils.isEmpty(rs) ? "rate_now" : rs;
    }

    /**
     * The free-connect time, both delay values and the select-country interval fall back to "0"
     * when unset.
     */
    public String getFreeConnectTime() {
        String rs = this.remoteConfig.getString("kiwi_vpn_time_free_connect");
        return TextUtils.isEmpty(rs) ? "0" : rs;
    }

    public String getDelayLoadNative() {
        String rs = this.remoteConfig.getString("kiwi_vpn_delay_load_native");
        return TextUtils.isEmpty(rs) ? "0" : rs;
    }

    public String getPercentRefund() {
        String rs = this.remoteConfig.getString("kiwi_vpn_percent_refund");
        return TextUtils.isEmpty(rs) ? "80" : rs;
    }

    public String getDelayShowAdSplash() {
        String rs = this.remoteConfig.getString("kiwi_vpn_time_delay_show_ad_splash");
        return TextUtils.isEmpty(rs) ? "0" : rs;
    }

    public String getNativeAdStyle() {
        String rs = this.remoteConfig.getString("kiwi_vpn_style_native_ad");
        // Falls back to the style name banner_1.
        return TextUtils.isEmpty(rs) ? "banner_1" : rs;
    }

    public String getSplashAdFrequency() {
        String rs = this.remoteConfig.getString("kiwi_vpn_frequency_show_splash_ad");
        return TextUtils.isEmpty(rs) ? "10" : rs;
    }

    public String getSelectCountryAdInterval() {
        String rs = this.remoteConfig.getString("kiwi_vpn_time_show_ad_select_country");
        return TextUtils.isEmpty(rs) ? "0" : rs;
    }
}
