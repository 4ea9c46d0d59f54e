/*
 * Process-wide holder for update checking. init creates one instance with a RetryPolicy, an
 * optional ReleaseCache and a LatestReleaseClient built over that cache. requestVersionInfo
 * describes the running app as a ClientInfo (package, version code, version name and language) and
 * passes it to the api. Static helpers read version data with fallbacks and compare it against a
 * ReleaseInfo.
 */
package net.valvinex.common.latestrelease;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.androidnetworking.AndroidNetworking;

import io.reactivex.observers.DisposableSingleObserver;

import java.lang.ref.WeakReference;
import java.util.Locale;

import unnamed.ClientInfo;
import unnamed.LatestReleaseClient;
import unnamed.ReleaseCache;
import unnamed.ReleaseInfo;
import unnamed.ReleaseListener;
import unnamed.RetryPolicy;
import unnamed.AppLog;

public final class LatestRelease {

    private static volatile LatestRelease instance;
    private LatestReleaseApi api;
    private WeakReference<Context> contextReference;
    private RetryPolicy options;
    private ReleaseCache store;

    private LatestRelease(Context context, RetryPolicy options) {
        this.options = options;
        this.contextReference = new WeakReference<>(context);
        // The cache is created only when the policy is enabled. Otherwise store stays null when it
        // is handed to LatestReleaseClient.
        if (this.options.isEnabled()) {
            this.store = new ReleaseCache(
                    this.contextReference.get(),
                    RetryPolicy.getPriority(this.options),
                    RetryPolicy.getMaxRetries(this.options));
        }
        if (this.options.isCancelled()) {
            AppLog.logWarning("LatestRelease is in Testing Mode");
        }
        api = new LatestReleaseClient(store);
    }

    public static void cancelUpdateRequests() {
        // Cancels every pending request tagged with this string.
        AndroidNetworking.cancel("REQ_UPDATE_APP_INFO");
    }

    public static LatestRelease getInstance() {
        // Returns null until init has been called.
        return instance;
    }

    public static void init(Context context, RetryPolicy options) {
        // Double-checked locking on a volatile field. After the first call, later init calls
        // ignore their context and options.
        if (instance == null) {
            synchronized (LatestRelease.class) {
                if (instance == null) {
                    instance = new LatestRelease(context, options);
                }
            }
        }
    }

    public static boolean isUpdateAvailable(Context context, ReleaseInfo info) {
        ClientInfo clientInfo = LatestRelease.getCurrentVersionInfo(context);
        // True only when the app ids match and the offered version is strictly greater. For
        // example, installed 12 against offered 13 gives true, while 13 against 13 gives false.
        return TextUtils.equals(clientInfo.getAppId(), info.getAppId())
                && clientInfo.getVersionCode() < info.getVersion();
    }

    public DisposableSingleObserver<ReleaseInfo> requestVersionInfo(Context context,
                                                                    ReleaseListener listener) {
        ClientInfo request = getCurrentVersionInfo(context);
        return api.getVersionInfo(request, listener);
    }

    LatestReleaseApi getApi() {
        return api;
    }

    public RetryPolicy getOptions() {
        return options;
    }

    public static String getVersionName(Context context) {
        String name;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            name = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // A lookup failure yields an empty name instead of null.
            name = "";
        }
        return name;
    }

    public static int getVersionCode(Context context) {
        int code;
        try {
            // Reads VERSION_CODE from the app's BuildConfig by reflection first. It falls back to
            // PackageManager and then to 0 if both fail.
            String buildClass = context.getPackageName() + ".BuildConfig";
            code = Class.forName(buildClass).getField("VERSION_CODE").getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                code = packageInfo.versionCode;
            } catch (Exception ex) {
                ex.printStackTrace();
                code = 0;
            }
        }
        return code;
    }

    public static ClientInfo getCurrentVersionInfo(Context context) {
        return new ClientInfo(
                context.getPackageName(),
                getVersionCode(context),
                getVersionName(context),
                Locale.getDefault().getLanguage());
    }
}
