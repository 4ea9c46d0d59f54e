package com.dalvetix.backgroundSpeedTest;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvetix.support.JsonObjectToFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundSpeedTestSettings {

    /**
     * Process-wide cache of the server settings; once filled it is returned without rereading the
     * file until saveBSTServerSettings replaces it.
     */
    private static JSONObject cachedSettings;

    /* ------------------------------------------------------------------------------------------------ */
    /* Settings not from the Server */
    /* ------------------------------------------------------------------------------------------------ */

    /**
     * Shared setting -> general
     *
     * The minimum interval in milliseconds for constant BackgroundSpeedTest repetitions. Default is one day.
     * @param context Calling context
     * @return The minimum repetition interval
     */
    public Long getMinimumConstantRepetitionIntervalInMillis(Context context){
        // Without a context the one-day default of 86400000 ms (24*60*60*1000) is returned instead
        // of a stored value.
        if (context != null ) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("BackgroundSpeedTestSettings", Context.MODE_PRIVATE);
            return sharedPreferences.getLong("MinimumRepetitionIntervalInMillis", 86400000);
        }
        return 86400000L;
    }

    /**
     * Shared setting -> general
     *
     * Set the interval in milliseconds for constant SpeedTest repetitions. Default is one day.
     * @param context Calling context
     * @param interval The minimum repetition interval in milliseconds
     */
    public void setMinimumConstantRepetitionIntervalInMillis(Context context, Long interval) {
        if (context != null ) {
            // apply() writes asynchronously; a null interval throws on unboxing.
            context.getSharedPreferences("BackgroundSpeedTestSettings", Context.MODE_PRIVATE).edit().putLong("MinimumRepetitionIntervalInMillis", interval).apply();
        }
    }

    /**
     * Shared setting -> general
     *
     * Get if BackgroundSpeedTest is active. Default is false.
     * @param context Calling context
     * @return The BackgroundSpeedTest setting
     */
    public boolean performBackgroundTests(Context context){
        if (context != null ) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("BackgroundSpeedTestSettings", Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean("PerformBackgroundTests", false);
        }
        return false;
    }

    /**
     * Shared setting -> general
     *
     * Set if BackgroundSpeedTest should be active. Default is false.
     * @param context Calling context
     * @param performBackgroundTests The BackgroundSpeedTest setting
     */
    public void setPerformBackgroundTests(Context context, Boolean performBackgroundTests){
        if (context != null ) {
            context.getSharedPreferences("BackgroundSpeedTestSettings", Context.MODE_PRIVATE).edit().putBoolean("PerformBackgroundTests", performBackgroundTests).apply();
        }
    }

    /**
     * BST setting
     *
     * Defines if BackgroundTests should be repeated. Always true when only HotSpot tests are performed.
     * @param context Calling Context
     * @return If true: tests are repeated
     */
    public Boolean repeatBackgroundTests(Context context){
        // When only HotSpot tests are on, repetition is forced true regardless of the stored
        // value.
        if (context != null && performHBTs(context) && !performBackgroundTests(context)) {
            return true;
        }
        if (context != null ) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("BackgroundSpeedTestSettings", Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean("RepeatBackgroundTests", true);
        }
        return true;
    }

    /**
     * Depends on a BST setting
     *
     * Sets if BackgroundTests should be repeated
     * @param context Calling Context
     * @param repeatBackgroundTests If true: tests are repeated
     */
    public void setRepeatBackgroundTests(Context context, Boolean repeatBackgroundTests){
        if (context != null ) {
            context.getSharedPreferences("BackgroundSpeedTestSettings", Context.MODE_PRIVATE).edit().putBoolean("RepeatBackgroundTests", repeatBackgroundTests).apply();
        }
    }

    /**
     * BST setting
     *
     * Gets interval type of background test (Optimal or Exact)
     * @param context Calling Context
     * @return Boolean type If true = Optimal , if false = Exact
     */
    public Boolean backgroundTestIntervalTypeOptimal(Context context){

        // Always optimal when only HotSpot tests are performed
        if (context != null && performHBTs(context) && !performBackgroundTests(context)) {
            return true;
        }

        if (context != null ) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("BackgroundSpeedTestSettings", Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean("BackgroundTestIntervalTypeOptimal", true);
        }
        return true;
    }

    /**
     * BST setting
     *
     * Sets interval type of background test (Optimal or Exact)
     * @param context Calling Context
     * @param backgroundTestIntervalTypeOptimal If true = Optimal , if false = Exact
     */
    public void setBackgroundTestIntervalTypeOptimal(Context context, Boolean backgroundTestIntervalTypeOptimal){
        if (context != null ) {
            context.getSharedPreferences("BackgroundSpeedTestSettings", Context.MODE_PRIVATE).edit().putBoolean("BackgroundTestIntervalTypeOptimal", backgroundTestIntervalTypeOptimal).apply();
        }
    }

    /**
     * BST setting
     *
     * Gets if BackgroundTest must wait if another is active
     * @param context Calling Context
     * @return Boolean type If true = BST will wait if another test is active
     */
    public Boolean backgroundTestWaitIfBusy(Context context){
        if (context != null ) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("BackgroundSpeedTestSettings", Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean("BackgroundTestWaitIfBusy", true);
        }
        return true;
    }

    /**
     * BST setting
     *
     * Sets if BackgroundTest must wait if another is active
     * @param context Calling Context
     * @param backgroundTestWaitIfBusy If true = BST will wait if another test is active
     */
    public void setBackgroundTestWaitIfBusy(Context context, Boolean backgroundTestWaitIfBusy){
        if (context != null ) {
            context.getSharedPreferences("BackgroundSpeedTestSettings", Context.MODE_PRIVATE).edit().putBoolean("BackgroundTestWaitIfBusy", backgroundTestWaitIfBusy).apply();
        }
    }

    /**
     * BST setting
     *
     * Gets maximum interval time in minutes after which the Background tests are repeated. Default is 43200 minutes or 30 days.
     *
     * @param context Calling Context
     * @return maxIntervalTimeInMinutesBTs The maximum minute interval
     */
    public static long maxIntervalTimeInMinutesBTs(Context context){
        if (context != null ) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("BackgroundSpeedTestSettings", Context.MODE_PRIVATE);
            // 43200 minutes is 30 days times 1440 minutes.
            return sharedPreferences.getLong("BackgroundTestMaxInterval", 43200);
        }
        return 43200L;
    }

    /**
     * BST setting
     *
     * Sets maximum interval time in minutes after which the Background tests are repeated. Default is 43200 minutes or 30 days.
     *
     * @param context Calling Context
     * @param interval The maximum minute interval
     */
    public void setMaxIntervalTimeInMinutesBTs(Context context, long interval){
        if (context != null) {
            context.getSharedPreferences("BackgroundSpeedTestSettings", Context.MODE_PRIVATE).edit().putLong("BackgroundTestMaxInterval", interval).apply();
        }
    }

    /* ------------------------------------------------------------------------------------------------ */
    /* Settings from the Server */
    // These settings can be changed server side
    // The values which are shown here are default values which are overridden by the server
    /* ------------------------------------------------------------------------------------------------ */

    private static JSONObject loadSettings(Context context) {

        // Fill the variable cachedSettings if no settings are cached yet
        // Once this method is run, the settings are cached and can be used throughout the app

        // if already exists return settings
        if (cachedSettings != null) return cachedSettings;

        // If context is unknown return an empty settings object so default values are used
        if(context == null){
            // This empty object is not cached, so a later call with a context still loads from
            // file.
            return new JSONObject();
        }
        
        // Load and return cachedSettings
        cachedSettings = new JsonObjectToFile().readJSONObjectFromFile(context, "bst");
        // A failed read leaves cachedSettings null, which is why it is replaced below.
        if (cachedSettings != null) return cachedSettings;

        // Create empty settings if loading was not possible
        cachedSettings = new JSONObject();
        // Returns a fresh empty object rather than the cached one; both are empty, so lookups fall
        // back to defaults either way.
        return new JSONObject();
    }

    public static void saveBSTServerSettings(Context context, JSONObject settings){

        // Use empty settings if none are cached yet and none are passed
        if(cachedSettings == null && settings == null){
            // A null settings with an existing cache is stored as null, so the next load rereads
            // the file.
            settings = new JSONObject();
        }

        cachedSettings = settings;

        // The file is written even when context is null; what happens then depends on
        // JsonObjectToFile.
        new JsonObjectToFile().writeJSONObjectToFile(context, "bst", settings);
    }

    public static String hash(Context context) {
        try {
            // Returns null when no hash is stored, which tells the requester to send no "h".
            return loadSettings(context).getString("h");
        } catch (JSONException e) {
            return null;
        }
    }

    public static int updateFrequencyInDays(Context context)
    {
        try
        {
            // Missing "c" or "uf" both fall to the one-day default.
            return loadSettings(context).getJSONObject("c").getInt("uf");
        }
        catch (JSONException e)
        {
            return 1;
        }
    }

    // SERVER SETTING
    /**
     * Settings the SDK gets from the server.
     *
     * Gets if HotSpotBackgroundTests should be performed
     * @return HotSpotBackgroundTests setting
     */
    public static boolean performHBTs(Context context){
        boolean performHotSpotTests;
        try {
            // All server lookups read "c" from the settings; any missing key or wrong type gives
            // the hard-coded default.
            performHotSpotTests = loadSettings(context).getJSONObject("c").getBoolean("ht");
        } catch (JSONException e) {
            performHotSpotTests = false;
        }

        return performHotSpotTests;
    }

    /**
     * Gets if HotSpotBackgroundTests must wait if another test is active
     * @return Default = false
     */
    public static boolean waitIfBusyHBTs(Context context) {
        boolean waitIfBusyHBTs;
        try {
            waitIfBusyHBTs = loadSettings(context).getJSONObject("c").getBoolean("ht_wib");
        } catch (JSONException e) {
            waitIfBusyHBTs = false;
        }

        return waitIfBusyHBTs;
    }

    /**
     * Gets if HotSpotBackgroundTests should only be performed when the device is plugged in
     * @return Default = true
     */
    public static boolean performHBTsOnlyWhenCharging(Context context) {
        boolean performHBTsOnlyWhenCharging;
        try {
            performHBTsOnlyWhenCharging = loadSettings(context).getJSONObject("c").getBoolean("ht_ch");
        } catch (JSONException e) {
            performHBTsOnlyWhenCharging = true;
        }

        return performHBTsOnlyWhenCharging;
    }

    /**
     * Gets the wifi name fragments for which HotSpotBackgroundTests should not be executed. A SSID containing one of these fragments is blocked.
     * Empty by default.
     * @return The blacklist
     */
    private static JSONArray getBlockedSsidArray(Context context){
        JSONArray array;
        try {
            array = loadSettings(context).getJSONObject("c").getJSONArray("ht_bs");
        } catch (JSONException e) {
            array = new JSONArray();
        }

        return array;
    }

    /* Checks if the SSID contains a fragment of the blacklist; a missing SSID counts as bad */
    public static boolean isBadSSID(Context context, String BSSID) {
        // A missing SSID is treated as blocked so HotSpot tests are skipped.
        if(BSSID == null)
        {
            return true;
        }

        JSONArray badSsidArray = getBlockedSsidArray(context);

        if (badSsidArray != null) {
            for (int i=0; i < badSsidArray.length(); i++) {
                try {
                    // Substring match: an empty fragment in the list matches every SSID. A bad
                    // entry is logged and skipped.
                    if (badSsidArray.get(i) != null && BSSID.contains(badSsidArray.getString(i))) {
                        return true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    /**
     * Checks if the HotSpotBackgroundTests should be checked with the server
     * @return HotSpotBackgroundTests check server setting
     */
    public static boolean checkHTWithServer(Context context){
        boolean checkHotSpotTests;
        try {
            checkHotSpotTests = loadSettings(context).getJSONObject("c").getBoolean("ht_ck");
        } catch (JSONException e) {
            checkHotSpotTests = false;
        }

        return checkHotSpotTests;
    }

    /**
     * Get the maximum number of continuously failed HotSpotBackgroundTests with the same SSID
     * @return The maximum, default value is 0
     */
    public static int getHTFailedContinuousMaxSSID(Context context){
        int htFailedMax;
        try {
            htFailedMax = loadSettings(context).getJSONObject("c").getInt("ht_fm_s");
        } catch (JSONException e) {
            htFailedMax = 0;
        }

        return htFailedMax;
    }

    /**
     * Gets the maximum number of continuously failed HotSpotBackgroundTests in total
     * @return The maximum, default value is 0
     */
    public static int getHTFailedContinuousMaxTotal(Context context){
        int htFailedMax;
        try {
            htFailedMax = loadSettings(context).getJSONObject("c").getInt("ht_fm_t");
        } catch (JSONException e) {
            htFailedMax = 0;
        }

        return htFailedMax;
    }

    /**
     * Gets if a reminder for HotSpotBackgroundTests is allowed.
     * @return Default = true
     */
    public static boolean allowReminderForHBTs(Context context){
        boolean shouldReminderForHBTsBeAllowed;
        try {
            shouldReminderForHBTsBeAllowed = loadSettings(context).getJSONObject("c").getBoolean("ht_re");
        } catch (JSONException e) {
            shouldReminderForHBTsBeAllowed = true;
        }

        return shouldReminderForHBTsBeAllowed;
    }

    /**
     * Gets if AHBTs should only be performed when the device is plugged in
     * @return Default = true
     */
    public static boolean performAHBTsOnlyWhenCharging(Context context) {

        boolean performHBTsOnlyWhenCharging;
        try {
            performHBTsOnlyWhenCharging = loadSettings(context).getJSONObject("c").getBoolean("ht_a_ch");
        } catch (JSONException e) {
            performHBTsOnlyWhenCharging = true;
        }

        return performHBTsOnlyWhenCharging;
    }

    /**
     * Gets if AHBTs must wait if another test is active
     * @return Default = false
     */
    public static boolean waitIfBusyAHBTs(Context context) {
        boolean waitIfBusyHBTs;
        try {
            waitIfBusyHBTs = loadSettings(context).getJSONObject("c").getBoolean("ht_a_wib");
        } catch (JSONException e) {
            waitIfBusyHBTs = false;
        }

        return waitIfBusyHBTs;
    }

    /**
     * Gets if a hotel id is necessary for HotSpotBackgroundTests
     * @return Default = false
     */
    public static boolean hotelIdNecessaryHBTs(Context context) {
        boolean necessaryHotelIdHBTs;
        try {
            necessaryHotelIdHBTs = loadSettings(context).getJSONObject("c").getBoolean("ht_hid");
        } catch (JSONException e) {
            necessaryHotelIdHBTs = false;
        }

        return necessaryHotelIdHBTs;
    }

    /**
     * Gets maximum interval time in minutes after which the Hotspot Background tests are repeated. Default is 43200 minutes or 30 days.
     */
    public static long maxIntervalTimeInMinutesHBTs(Context context) {
        long maxIntervalTimeInMinutesHBTs;
        try {
            // 43200 minutes is 30 days.
            maxIntervalTimeInMinutesHBTs = loadSettings(context).getJSONObject("c").getLong("ht_mit");
        } catch (JSONException e) {
            maxIntervalTimeInMinutesHBTs = 43200;
        }

        return maxIntervalTimeInMinutesHBTs;
    }

    /**
     * Background Tests test download duration in seconds
     *
     * Gets download time a test is run.
     *
     * @return timeframe in seconds
     */
    public static long testDurationInSecondsHBSTDownload(Context context) {
        long testDurationInSeconds;
        try {
            testDurationInSeconds = loadSettings(context).getJSONObject("c").getLong("ht_td_down");
        } catch (JSONException e) {
            testDurationInSeconds = 7;
        }

        return testDurationInSeconds;
    }

    /**
     * Background Tests test upload duration in seconds
     *
     * Get upload duration of a test.
     *
     * @return timeframe in seconds
     */
    public static long testDurationInSecondsHBSTUpload(Context context) {
        long testDurationInSeconds;
        try {
            testDurationInSeconds = loadSettings(context).getJSONObject("c").getLong("ht_td_up");
        } catch (JSONException e) {
            testDurationInSeconds = 7;
        }

        return testDurationInSeconds;
    }

    /**
     * Manual Tests test download duration in seconds
     *
     * Gets download time a test is run.
     *
     * @return timeframe in seconds
     */
    public static long testDurationInSecondsManualDownload(Context context) {
        long testDurationInSeconds;
        try {
            testDurationInSeconds = loadSettings(context).getJSONObject("c").getLong("mt_td_down");
        } catch (JSONException e) {
            testDurationInSeconds = 10;
        }

        return testDurationInSeconds;
    }

    /**
     * Manual Tests test upload duration in seconds
     *
     * Gives upload duration of a test.
     *
     * @return timeframe in seconds
     */
    public static long testDurationInSecondsManualUpload(Context context) {
        long testDurationInSeconds;
        try {
            testDurationInSeconds = loadSettings(context).getJSONObject("c").getLong("mt_td_up");
        } catch (JSONException e) {
            testDurationInSeconds = 10;
        }

        return testDurationInSeconds;
    }

    /**
     * Background Tests are activated. Default setting is true.
     *
     * @param context Calling Context
     * @return ScheduledTestsActive If true: scheduled tests are active
     */
    public static boolean scheduledTestsActive(Context context) {
        boolean scheduledTests;
        try {
            scheduledTests = loadSettings(context).getJSONObject("c").getBoolean("st");
        } catch (JSONException e) {
            scheduledTests = true;
        }

        return scheduledTests;
    }

    /**
     * Background Tests should be shown in the UI. Default setting is false.
     *
     * @param context Calling Context
     * @return ScheduledTestsVisible If true: scheduled tests are visible
     */
    public static boolean scheduledTestsVisible(Context context) {
        boolean scheduledTestsVisible;
        try {
            scheduledTestsVisible = loadSettings(context).getJSONObject("c").getBoolean("st_show");
        } catch (JSONException e) {
            scheduledTestsVisible = false;
        }

        return scheduledTestsVisible;
    }

    /**
     * Backgroundtests: Test download duration in seconds
     *
     * Gives download duration of a test.
     *
     * @return timeframe in seconds
     */
    public static long testDurationInSecondsScheduledDownload(Context context) {
        long testDurationInSeconds;
        try {
            testDurationInSeconds = loadSettings(context).getJSONObject("c").getLong("st_td_down");
        } catch (JSONException e) {
            testDurationInSeconds = 7;
        }

        return testDurationInSeconds;
    }

    /**
     * Backgroundtest: Test upload duration in seconds
     *
     * Gives upload duration of a test.
     *
     * @return timeframe in seconds
     */
    public static long testDurationInSecondsScheduledUpload(Context context) {
        long testDurationInSeconds;
        try {
            testDurationInSeconds = loadSettings(context).getJSONObject("c").getLong("st_td_up");
        } catch (JSONException e) {
            testDurationInSeconds = 7;
        }

        return testDurationInSeconds;
    }
}
