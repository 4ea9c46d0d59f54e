/*
 * Static helpers that open the app's store page through a market link, fetch the app icon and
 * label, and check the platform version.
 */
package net.valvinex.common.latestrelease;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

@SuppressWarnings("deprecation")
public final class MarketPlace {

    public static void openMarketPlace(Context context) {
        openMarketPlace(context, "");
    }

    public static void openMarketPlace(Context context, String packageName) {
        Intent intent = new Intent("android.intent.action.VIEW");
        // The flag lets startActivity work when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (TextUtils.isEmpty(packageName)) {
            packageName = "market://details?id=" + context.getPackageName();
        } else if (!packageName.startsWith("market://")) {
            packageName = "market://details?id=" + packageName;
        }
        Uri uri = Uri.parse(packageName);
        try {
            intent.setData(uri);
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No app can open the market link.
        }
    }

    public static Drawable getAppIcon(Context context) {
        Drawable drawable;
        try {
            drawable = context.getPackageManager()
                    .getApplicationIcon(context.getPackageName());
        } catch (Exception ignored) {
            // Falls back to the bundled default icon when the package lookup fails.
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_def_update_large_icon);
        }
        return drawable;
    }

    public static String getAppLabel(Context context) {
        final PackageManager pm = context.getPackageManager();
        ApplicationInfo info = context.getApplicationInfo();
        return info.loadLabel(pm).toString();
    }

    public static boolean isNougat() {
        // True on API 24 (Nougat) and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
