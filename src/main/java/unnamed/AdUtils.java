/*
 * Static helpers for the ad flow: parsing ad lists from JSON, checking installed packages and
 * network state, spotting development builds, and opening an ad's store page. The store link
 * carries a referrer built from the ad's id, tracking info and campaign.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;

public class AdUtils {

    /**
     * Malformed JSON or any other parse exception is printed and yields an empty list instead of
     * propagating.
     */
    public static List<AdInfo> parseAdList(String adJson) {
        try {
            Type type = new AdListTypeToken().getType();
            return new Gson().fromJson(adJson, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    public static void openMarket(Context context, AdInfo ad) {
        // Does nothing for a null ad or a null or empty id, because the id becomes the store
        // page's id parameter.
        if (ad != null && ad.getId() != null) {
            String id = ad.getId();
            if (!TextUtils.isEmpty(id)) {
                String trackingLink = buildTrackingLink(context, ad);
                Log.i("Util", "openMarket: trackingLink = " + trackingLink);

                Intent intent = (new Intent("android.intent.action.VIEW")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String url;
                if (isPackageInstalled(context.getPackageManager(), "com.android.vending")) {
                    intent.setClassName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
                    url = String.format("market://details?id=%s", new Object[]{trackingLink});
                } else if (isPackageInstalled(context.getPackageManager(), "com.google.market")) {
                    intent.setClassName("com.google.market", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
                    url = String.format("market://details?id=%s", new Object[]{trackingLink});
                } else {
                    url = String.format("https://play.google.com/store/apps/details?id=%s", new Object[]{trackingLink});
                }

                intent.setData(Uri.parse(url));

                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    // If the chosen activity cannot start, retries with an implicit https intent.
                    // An exception from that retry is not caught here.
                    Intent fallbackIntent = (new Intent("android.intent.action.VIEW")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fallbackIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + trackingLink));
                    context.startActivity(fallbackIntent);
                }

            }
        }
    }

    /**
     * 是否时开发版本
     * @param context ctx
     */
    public static boolean isDevelopmentBuild(Context context) {
        // A missing or empty version name also counts as a development build, for example when
        // getVersionName hits NameNotFoundException.
        String versionName = getVersionName(context);

        return TextUtils.isEmpty(versionName)
                || isDevVersion(versionName);
    }

    /**
     * Case-insensitive substring match, so "1.2-Test" and "develop-3" both count.
     */
    private static boolean isDevVersion(String versionName) {
        return versionName.toLowerCase().contains("develop")
                || versionName.toLowerCase().contains("test");
    }

    public static boolean isPackageInstalled(PackageManager packageManager, String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Stops at the first package whose lookup fails. An empty list returns false.
     */
    public static boolean anyPackageMissing(PackageManager packageManager, List<String> list) {
        boolean anyMissing = false;
        for (String packageName : list) {
            try {
                packageManager.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                anyMissing = true;
                break;
            }
        }
        return anyMissing;
    }

    /**
     * Returns "<id>&referrer=<encoded UTM>". For example, id com.example.app, host package
     * com.host, tracking info it_home and campaign c1 give
     * com.example.app&referrer=utm_source%3Dcp_com.host%26utm_medium%3Dit_home%26utm_campaign%3Dc1.
     * A null tracking info or campaign is written as "null", and any exception yields an empty
     * string.
     */
    private static String buildTrackingLink(Context context, AdInfo ad) {
        try {
            String id = ad.getId();
            String source = String.format("cp_%s", context.getPackageName());
            String medium = ad.getTrackingInfo();
            String campaign = ad.getCampaignId();
            String utm = String.format("utm_source=%s&utm_medium=%s&utm_campaign=%s", source, medium, campaign);
            // Encoding keeps the UTM string's '&' and '=' from being read as parameters of the
            // store URL itself.
            return String.format("%s&referrer=%s", id, URLEncoder.encode(utm, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // From API 23 it reads the active network's capabilities. Only Wi-Fi, cellular or VPN
            // transports count, so Ethernet alone gives false, and null capabilities give false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network nw = connectivityManager.getActiveNetwork();
                NetworkCapabilities actNw = connectivityManager.getNetworkCapabilities(nw);
                return actNw != null && (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || actNw.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
            }
            // Older releases use the NetworkInfo type check with the same three kinds. No manager
            // or no active network gives false.
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo != null) {
                return netInfo.getType() == ConnectivityManager.TYPE_WIFI ||
                        netInfo.getType() == ConnectivityManager.TYPE_MOBILE
                        || netInfo.getType() == ConnectivityManager.TYPE_VPN;
            }
        }

        return false;
    }

    private static String getVersionName(Context context) {
        // Starts empty so that a NameNotFoundException leads isDevelopmentBuild to treat the build
        // as development.
        String versionName = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
