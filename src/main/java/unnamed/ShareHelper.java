package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * Shares a link through one app (Facebook, Twitter, Instagram, WeChat) or the system chooser, opens
 * the store page and tells whether the device is on wifi.
 */
public class ShareHelper {

    public static void shareFacebook(Context context, String link) {
        share(context, link, "com.facebook.katana");
    }

    public static void shareTwitter(Context context, String link) {
        share(context, link, "com.twitter.android");
    }

    public static void shareInsta(Context context, String link) {
        share(context, link, "com.instagram.android");
    }

    public static void shareWechat(Context context, String link) {
        share(context, link, "com.tencent.mm");
    }

    public static void shareMore(Context context, String link) {
        // A null package goes straight to the chooser.
        share(context, link, null);
    }

    /** Sends the link as plain text to the given app; without that app, through the chooser. */
    private static void share(Context context, String link, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link);
        if (packageName != null) {
            intent.setPackage(packageName);
            try {
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                // Clearing the package lets the chooser list every app that takes plain text.
                intent.setPackage(null);
            }
        }
        // A null title leaves the chooser with the system's default heading.
        context.startActivity(Intent.createChooser(intent, null));
    }

    public static void openStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // This second start has no catch, so a device with no browser either passes the
            // exception to the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // False when there is no manager or no active network, or the active network is not wifi,
        // such as mobile data.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
