/*
 * Holds a remotely delivered JSON configuration in a static cache backed by a file named "gen",
 * and answers feature questions from it. The private getter loads the cache lazily on first read,
 * and each save replaces it, so every accessor shares one object for the life of the process. Most
 * accessors read a key from the nested "c" object; hash reads "h" at the top level. Each accessor
 * returns a fixed default when the object, the "c" section or the key is absent or of the wrong
 * type, so callers get a usable value before any configuration has arrived.
 */
package com.dalvetix.settings;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateUtils;

import com.dalvetix.R;
import com.dalvetix.support.JsonObjectToFile;

import org.json.JSONException;
import org.json.JSONObject;

public class GeneralSettings {
    /**
     * Process-wide cache shared by every accessor; null until the first load with a context or the
     * first save, and not guarded by any lock.
     */
    private static JSONObject generalSettings;

    /**
     * Returns the cached object, loading it from the file on first use. A null context yields a
     * throwaway empty object and leaves the cache unset, so a later call with a context still
     * reads the file.
     */
    private static JSONObject getGeneralSettings(Context context) {
        if (generalSettings != null) return generalSettings;
        if (context == null) return new JSONObject();
        generalSettings = new JsonObjectToFile().readJSONObjectFromFile(context, "gen");
        if (generalSettings != null) return generalSettings;
        // When no file could be read, an empty object is cached so later calls skip the read; this
        // first call returns a separate empty instance.
        generalSettings = new JSONObject();
        return new JSONObject();
    }

    /**
     * Replaces the cache and writes the object to the "gen" file; the cache is set before the
     * write starts.
     */
    public static void saveGeneralSettings(Context context, JSONObject jsonObject) {
        // With nothing cached and nothing passed, an empty object is stored instead of null.
        if (generalSettings == null && jsonObject == null) jsonObject = new JSONObject();
        generalSettings = jsonObject;
        String hash = null;
        // A missing "h" key only logs the JSONException; the object is still written below.
        try {
            hash = jsonObject.getString("h");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new JsonObjectToFile().writeJSONObjectToFile(context, "gen", jsonObject);
    }

    /**
     * Both outcomes of the initialized check save the object through saveGeneralSettings; the
     * check itself loads the cache from the file if it is still empty.
     */
    public static void saveAndActivateFeatures(Context context, Activity activity, JSONObject jsonObject) {
        if (initialized(context)) {
            saveGeneralSettings(context, jsonObject);
        } else saveGeneralSettings(context, jsonObject);
    }

    /**
     * True once a configuration with a "c" section has been loaded or saved; an empty or missing
     * file gives false.
     */
    public static boolean initialized(Context context) {
        return getGeneralSettings(context).has("c");
    }

    /**
     * Top-level "h" value that GetGeneralSettings sends with the next configuration request, or
     * null if none is stored.
     */
    public static String hash(Context context) {
        try {
            return getGeneralSettings(context).getString("h");
        } catch (JSONException ex) {
            return null;
        }
    }

    /**
     * As in every accessor below, a JSONException from a missing "c" section, a missing key or a
     * wrong type falls back to the literal default; here ads stay on.
     */
    public static boolean adsActive(Context context) {
        try {
            return getGeneralSettings(context).getJSONObject("c").getBoolean("ads");
        } catch (JSONException e) {
            return true;
        }
    }

    public static boolean adsOnCancel(Context context) {
        try {
            return getGeneralSettings(context).getJSONObject("c").getBoolean("ads_on_cancel");
        } catch (JSONException e) {
            return true;
        }
    }

    public static int adsOnCancelAfterPos(Context context) {
        try {
            return getGeneralSettings(context).getJSONObject("c").getInt("ads_on_cancel_after_pos");
        } catch (JSONException e) {
            return 2;
        }
    }

    public static boolean rateToRemoveAds(Context context) {
        try {
            return getGeneralSettings(context).getJSONObject("c").getBoolean("remove_ads_rate");
        } catch (JSONException e) {
            return true;
        }
    }

    public static boolean removeAdsPopup(Context context) {
        try {
            return getGeneralSettings(context).getJSONObject("c").getBoolean("remove_ads_popup");
        } catch (JSONException e) {
            return true;
        }
    }

    public static boolean removeAdsPopupOptionFree(Context context) {
        try {
            return getGeneralSettings(context).getJSONObject("c").getBoolean("remove_ads_popup_free");
        } catch (JSONException e) {
            return true;
        }
    }

    public static boolean removeAdsPopupOptionPurchase(Context context) {
        try {
            return getGeneralSettings(context).getJSONObject("c").getBoolean("remove_ads_popup_paid");
        } catch (JSONException e) {
            return true;
        }
    }

    public static boolean removeAdsPopupText(Context context) {
        try {
            return getGeneralSettings(context).getJSONObject("c").getBoolean("remove_ads_popup_text");
        } catch (JSONException e) {
            return true;
        }
    }

    public static int removeAdsPopupAfterTests(Context context) {
        try {
            return getGeneralSettings(context).getJSONObject("c").getInt("remove_ads_popup_after");
        } catch (JSONException e) {
            return 2;
        }
    }

    public static int removeAdsPopupRepeats(Context context) {
        try {
            return getGeneralSettings(context).getJSONObject("c").getInt("remove_ads_popup_n");
        } catch (JSONException e) {
            return 1;
        }
    }

    public static boolean rate5Stars(Context context) {
        try {
            return getGeneralSettings(context).getJSONObject("c").getBoolean("rate_5_stars");
        } catch (JSONException e) {
            return true;
        }
    }

    /**
     * Defaults to false, unlike the other remove-ads flags, so the split popup stays off until the
     * configuration turns it on.
     */
    public static boolean removeAdsPopupSplit(Context context) {
        try {
            return getGeneralSettings(context).getJSONObject("c").getBoolean("remove_ads_popup_split");
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean askToRatePopup(Context context) {
        try {
            return getGeneralSettings(context).getJSONObject("c").getBoolean("rate_ask_popup");
        } catch (JSONException e) {
            return true;
        }
    }

    public static int askToRateAfterTests(Context context) {
        try {
            return getGeneralSettings(context).getJSONObject("c").getInt("rate_ask_after_tests");
        } catch (JSONException e) {
            return 5;
        }
    }

    /**
     * The fallback is DateUtils.MINUTE_IN_MILLIS, 60,000 ms.
     */
    public static long askToRateAfterMillis(Context context) {
        try {
            return getGeneralSettings(context).getJSONObject("c").getLong("rate_ask_after_millis");
        } catch (JSONException e) {
            return DateUtils.MINUTE_IN_MILLIS;
        }
    }

    /**
     * A true settingsLogsActive resource overrides the stored value with 10000 per week; without a
     * stored value the limit is 500. This accessor dereferences the context, so it needs a
     * non-null one.
     */
    public static int maxScheduledTestsPerWeek(Context context) {
        try {
            if (context.getResources().getBoolean(R.bool.settingsLogsActive)) return 10000;
            return getGeneralSettings(context).getJSONObject("c").getInt("rt_max_per_week");
        } catch (JSONException e) {
            return 500;
        }
    }

    /**
     * With settingsLogsActive set, the interval drops to 1 minute whatever the configuration says;
     * otherwise the stored value or 5 minutes is used.
     */
    public static int minScheduledTestIntervalInMinutes(Context context) {
        try {
            if (context.getResources().getBoolean(R.bool.settingsLogsActive)) return 1;
            return getGeneralSettings(context).getJSONObject("c").getInt("rt_min_test_interval");
        } catch (JSONException e) {
            return 5;
        }
    }

    /**
     * The three external SDK switches default to false, so none is on unless the configuration
     * enables it.
     */
    public static boolean externalSDKAreametrics(Context context) {
        try {
            return getGeneralSettings(context).getJSONObject("c").getBoolean("areametrics");
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean externalSDKXMode(Context context) {
        try {
            return getGeneralSettings(context).getJSONObject("c").getBoolean("x-mode");
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean externalSDKSense360(Context context) {
        try {
            return getGeneralSettings(context).getJSONObject("c").getBoolean("sense360");
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean promotionTest(Context context) {
        try {
            return getGeneralSettings(context).getJSONObject("c").getBoolean("prom_test");
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * The default of 60 * 24 minutes is 1,440 minutes, one day.
     */
    public static long promotionTestResetTimeInMinutes(Context context) {
        try {
            return getGeneralSettings(context).getJSONObject("c").getLong("prom_test_rt");
        } catch (JSONException e) {
            return 60 * 24;
        }
    }

    public static int promotionTestNumber(Context context) {
        try {
            return getGeneralSettings(context).getJSONObject("c").getInt("prom_test_n");
        } catch (JSONException e) {
            return 3;
        }
    }

    public static int promotionTestAfter(Context context) {
        try {
            return getGeneralSettings(context).getJSONObject("c").getInt("prom_test_after");
        } catch (JSONException e) {
            return 0;
        }
    }

    public static boolean promotionTestSkipLastAd(Context context) {
        try {
            return getGeneralSettings(context).getJSONObject("c").getBoolean("prom_test_sla");
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean promotionTestNewInstallsOnly(Context context) {
        try {
            return getGeneralSettings(context).getJSONObject("c").getBoolean("prom_test_nio");
        } catch (JSONException e) {
            return true;
        }
    }

    public static boolean promotionTestPopupBeforeAds(Context context) {
        try {
            return getGeneralSettings(context).getJSONObject("c").getBoolean("prom_test_pba");
        } catch (JSONException e) {
            return true;
        }
    }
}
