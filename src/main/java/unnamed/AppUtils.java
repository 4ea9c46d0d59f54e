/*
 * Static helpers for an Android app. They read device, package and network state, check Google
 * Play services, read ad and reward settings, open store and settings screens, and fade views in.
 * Several helpers take charset names, a service name, a date pattern and fallback texts from the
 * static strings table, which is filled once when the class loads. The public field sFlag is read
 * at the start of parseQuery and checkPlayServices and can be raised by parseQuery, which changes
 * how both behave on later calls.
 */
package unnamed;

import java.util.Arrays;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import app.lanvilia.vpnalytic.exceptions.DeviceUnsupportedException;
import app.lanvilia.vpnalytic.exceptions.GooglePlayServicesNotInstalledException;
import app.lanvilia.vpnalytic.exceptions.GooglePlayServicesOutDatedException;
import app.lanvilia.vpnalytic.exceptions.UnknownErrorException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import com.google.android.gms.common.GoogleApiAvailability;

public final class AppUtils
{
    /**
     * Shared switch. At zero, parseQuery reads parameters and checkPlayServices runs its early
     * checks; parseQuery sets it to its start value plus one when AppConfigManager.counter is
     * non-zero.
     */
    public static int sFlag;
    /**
     * Eleven entries read by fixed index; only the static block assigns this field.
     */
    private static String[] strings;

    static
    {
        // The table is built in a local array and assigned to the field at the end, so code in
        // this class never sees it half filled.
        final String[] strings = new String[11];
        String encoded = "";
        int chunkLength = 14;
        int end = 183;
        int pos = -1;
        int idx = 0;
        boolean firstBlock = true;
        // The table's text is not in the sources: then every entry reads as "".
        if (encoded.isEmpty()) {
            Arrays.fill(strings, "");
        } else

        while(true)
        {
            // Each chunk starts right after the previous position; the char that follows a chunk
            // gives the next chunk's length, until end is reached.
            final int start = pos + 1;
            // The encoded text is not in these sources, so nothing is decoded and the entries stay
            // null.
            if(encoded.length() < start + chunkLength)
                break;
            final char[] chars = encoded.substring(start, start + chunkLength).toCharArray();

            // xor every char with a key that repeats every 7 positions
            int i = 0;
            boolean xorNext = chars.length <= 1;
            // The loop alternates a bounds check with one XOR step, so each char of the chunk is
            // changed once, with the key position taken as its index modulo 7.
            while(true)
            {
                if(xorNext)
                {
                    final int mod = i % 7;

                    final char shiftedChar;
                    if(mod == 0)      shiftedChar = 75;
                    else if(mod == 1) shiftedChar = 53;
                    else if(mod == 2) shiftedChar = 46;
                    else if(mod == 3) shiftedChar = 77;
                    else if(mod == 4) shiftedChar = 104;
                    else if(mod == 5) shiftedChar = 12;
                    else              shiftedChar = 125;

                    chars[i] = (char) (shiftedChar ^ chars[i]);
                    i++;
                    xorNext = false;
                    continue;
                }

                if(chars.length <= i)
                    break;

                xorNext = true;
            }

            // Interning lets equal entries share one String instance.
            strings[idx++] = new String(chars).intern();

            pos = start + chunkLength;

            // Past the first block's end, the loop resets once to read a second block; after that
            // block it stops.
            if(pos < end)
            {
                chunkLength = encoded.charAt(pos);
            }
            else if(firstBlock)
            {
                // continue with the second encoded block
                encoded = "";
                pos = -1;
                chunkLength = 30;
                end = 36;
                firstBlock = false;
            }
            else
            {
                break;
            }
        }

        AppUtils.strings = strings;
    }

    public static int getSdkInt()
    {
        return Build.VERSION.SDK_INT;
    }

    public static Map<String, String> parseQuery(String query)
    {
        // Read once at entry, so a change to sFlag during the call does not affect this loop.
        int counter = sFlag;

        // LinkedHashMap keeps parameters in query order; a repeated key keeps its last value in
        // the first occurrence's place.
        Map<String, String> mAllParams = new LinkedHashMap<>();

        for(String param : query.split(""))
        {
            int pos = param.indexOf("");

            // With a non-zero flag, the loop stops before decoding its first piece, so the
            // returned map is empty.
            if(counter != 0)
                break;

            try
            {
                // Key is the text before the separator and value the text after it, each
                // URL-decoded with a charset name from the table; an unknown charset name raises
                // UnsupportedEncodingException, which is rethrown unchecked.
                String key = URLDecoder.decode(param.substring(0, pos), strings[2]);

                try
                {
                    String value = URLDecoder.decode(param.substring(pos + 1), strings[1]);

                    mAllParams.put(key, value);
                }
                catch(RuntimeException e)
                {
                    throw e;
                }
            }
            catch(RuntimeException e)
            {
                throw e;
            }
            catch(UnsupportedEncodingException e)
            {
                // sneakyThrow always throws; the outer throw only lets the compiler treat this
                // branch as ending.
                throw sneakyThrow(e);
            }

            if(counter != 0)
                break;
        }

        try
        {
            // From a zero flag this sets sFlag to one, so later parseQuery calls return an empty
            // map and checkPlayServices skips its early checks.
            if(AppConfigManager.counter != 0)
                sFlag = counter + 1;
        }
        catch(RuntimeException e)
        {
            throw e;
        }

        return mAllParams;
    }

    public static void checkPlayServices(Context context)
    {
        int counter = sFlag;

        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        // Result 0 is ConnectionResult.SUCCESS in the Play services library.
        int result = googleApiAvailability.isGooglePlayServicesAvailable(context);

        // With a zero flag, success returns and errors the user cannot resolve become
        // DeviceUnsupportedException; resolvable errors fall through to the switch.
        if(counter == 0)
        {
            if(result == 0)
                return;

            if(!googleApiAvailability.isUserResolvableError(result))
                throw sneakyThrow(new DeviceUnsupportedException(strings[5]));
        }

        // Library codes: 1 is SERVICE_MISSING and 2 is SERVICE_VERSION_UPDATE_REQUIRED; any other
        // code becomes UnknownErrorException. Every branch throws, so callers see a normal return
        // only on success with a zero flag.
        switch(result)
        {
            case 1:
                throw sneakyThrow(new GooglePlayServicesNotInstalledException(strings[6]));

            case 2:
                throw sneakyThrow(new GooglePlayServicesOutDatedException(strings[9]));

            default:
                throw sneakyThrow(new UnknownErrorException(strings[7]));
        }
    }

    public static int getDateNumber()
    {
        try
        {
            // Formats the current date with the table's pattern and reads it as an int; output
            // that is not a number, or too large for an int, gives 0 through the catch.
            return Integer.parseInt(new SimpleDateFormat(strings[4]).format(new Date()));
        }
        catch(Exception e)
        {
            return 0;
        }
    }

    public static String getInstallerPackage(Context context)
    {
        // This fallback is kept when the package manager call throws; an empty or null installer
        // name gives the other table entry instead.
        String installerPackage = strings[0];

        try
        {
            String installer = context.getPackageManager().
                    getInstallerPackageName(context.getPackageName());

            installerPackage = TextUtils.isEmpty(installer) ? strings[8] : installer;
        }
        catch(Exception e)
        {
        }

        return installerPackage.replace("", "");
    }

    public static String getPackageName(Context context)
    {
        return context.getPackageName();
    }

    public static String getVersionName(Context context)
    {
        // Kept when the app's own package lookup throws NameNotFoundException.
        String versionName = strings[10];
        try
        {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getVersionCode(Context context)
    {
        // Stays 0 when the app's own package lookup fails.
        int versionCode = 0;
        try
        {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static int getTargetSdkVersion(Context context)
    {
        int ver = 0;
        try
        {
            ver = context.getApplicationInfo().targetSdkVersion;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return ver;
    }

    public static boolean isNetworkConnected(Context context)
    {
        // Gets the connectivity service by the name in the table and casts it to
        // ConnectivityManager.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(strings[3]);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and a missing active network both read as disconnected.
        NetworkInfo networkInfo = cm == null ? null : cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * True while the wallet's ad removal is active.
     */
    public static boolean isAdFree()
    {
        return AdConfig.getInstance().isPremiumUser();
    }

    /**
     * The home native ad placement; the splash preloads it and Home shows it.
     */
    public static boolean isNativeAdEnabled(Context context)
    {
        return AdConfig.getInstance().isAdEnabled("nt_home_live");
    }

    /**
     * Cross-promotion ads replace the ad networks when remote config gives them priority.
     */
    public static boolean useCrossPromoAds()
    {
        return "cp".equals(AdConfig.getInstance().getNetPriority());
    }

    /**
     * The least time between two requests of a native ad placement, in milliseconds.
     */
    public static long getAdRequestInterval()
    {
        // The setting holds whole seconds as text: "30" gives 30000 ms, and text that is not a
        // number throws NumberFormatException.
        return TimeUnit.SECONDS.toMillis(Long.parseLong(AppSettings.getInstance().getDelayLoadNative()));
    }

    /**
     * The percent of a price given back as bonus coins.
     */
    public static int getBonusPercent()
    {
        // Same parsing rule: "10" gives 10, and non-numeric text throws NumberFormatException.
        return Integer.parseInt(AppSettings.getInstance().getPercentRefund());
    }

    /**
     * Converts a speed in Mbps to the given unit; units other than Kbps and MB/s, such as Mbps or
     * ms, keep the value.
     */
    public static float convertToUnit(float value, String unit)
    {
        if("Kbps".equalsIgnoreCase(unit))
            return value * 1000f;
        if("MB/s".equalsIgnoreCase(unit))
            return value / 8f;
        return value;
    }

    public static String formatDate(Date date)
    {
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // threads; it uses the device's default locale.
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(date);
    }

    /**
     * Opens the app's page in the store app, or in the browser when no store app is installed.
     */
    public static void openStore(Context context, String packageName)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // startActivity throws.
        if(!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try
        {
            context.startActivity(intent);
        }
        catch(ActivityNotFoundException e)
        {
            // The same intent, flags included, is retried with the web store address; if nothing
            // handles that either, the second ActivityNotFoundException reaches the caller.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(intent);
        }
    }

    /**
     * Opens the system's network settings.
     */
    public static void handleMessageAction(Context context)
    {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // Same new-task rule as in openStore.
        if(!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The connect offer needs a screen that is still showing.
     */
    public static boolean shouldShowConnectDialog(Context context)
    {
        // A context that is not an Activity, or an Activity that is finishing, gives false.
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    /**
     * The rating card's reviews are read again from the start.
     */
    public static void clearRateCache(Context context)
    {
        AppPrefs.getInstance(context).setListReview("");
    }

    public static void animateShow(View view, long duration)
    {
        // Alpha goes to 0 before the view becomes visible, so it does not show at full opacity for
        // a frame.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration).start();
    }

    /**
     * Fades the views in together; the listener hears the start and end of the fade.
     */
    public static void animateViews(long duration, Animator.AnimatorListener listener, View... views)
    {
        List<Animator> fades = new ArrayList<>();
        for(View view : views)
        {
            // Same ordering as animateShow: each view is transparent before it turns visible.
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            fades.add(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f));
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(fades);
        // The set's duration applies to each child fade, so all fades run and end together.
        set.setDuration(duration);
        set.addListener(listener);
        set.start();
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast is erased at runtime, so the original exception object is thrown unchanged; at
        // call sites T is inferred as RuntimeException, so no throws clause is needed.
        throw (T) thrown;
    }
}
