package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.core.content.pm.PackageInfoCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import valvinex.message.MessageDetailActivity;

/**
 * What the message centre does with a message (open it, follow its link) and the facts about
 * the app its channels are named from.
 */
public final class MessageActions {

    private MessageActions() {
    }

    /** The name as a push topic: characters a topic can't hold become "_". */
    static String sanitizeName(String name) {
        return name == null ? "" : name.replaceAll("[^a-zA-Z0-9_.~%-]", "_");
    }

    /** Marks the message read and shows it. */
    public static void onMessageClicked(Context context, CenterMessage message) {
        if (message == null) {
            return;
        }
        message.setRead(true);
        MessageDatabase.getInstance().updateReadState(message);
        new MessageDialog(context, message).show();
    }

    /** A web link opens in MessageDetailActivity, any other link in the app that takes it. */
    static void openMessageLink(Context context, CenterMessage message) {
        Uri uri = Uri.parse(message.getDeepLink());
        Intent intent;
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            intent = new Intent(context, MessageDetailActivity.class)
                    .putExtra(MessageDetailActivity.EXTRA_URL, message.getDeepLink())
                    .putExtra(MessageDetailActivity.EXTRA_TITLE, message.getTitle());
        } else {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    static List<String> extractUrls(String text) {
        List<String> urls = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return urls;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            urls.add(matcher.group());
        }
        return urls;
    }

    static Drawable getAppIcon(Context context) {
        return context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
    }

    static String getCurrentProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == Process.myPid()) {
                    return process.processName;
                }
            }
        }
        return context.getPackageName();
    }

    /** The store that installed the app; empty when unknown. */
    static String getInstallerName(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }

    static long getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : PackageInfoCompat.getLongVersionCode(info);
    }

    static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
