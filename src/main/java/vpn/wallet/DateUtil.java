/*
 * Turns timestamps into yyMMdd day numbers and hands two of them to a DateCheckListener. One is an
 * "exact" day taken from a cached or server-supplied epoch, and the other is the device's current
 * day, so callers can compare them to spot a changed device clock. getExactTime answers from the
 * AdsChecker cache when it holds a valid, non-zero epoch. Otherwise it falls through to
 * fetchTimeFromServer, which asks a remote endpoint asynchronously and caches a good answer. Every
 * failure path reports the device day twice, so the two values match and callers carry on.
 */
package vpn.wallet;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.OkHttpResponseAndStringRequestListener;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class DateUtil {

    /**
     * Returns the day of the given timestamp as a yyMMdd number.
     */
    public static int formatDate(long timestamp) {
        // Formatting uses the default time zone, so the day follows the device's zone. The int
        // drops a leading zero of the year, but equal days still give equal numbers, and equality
        // is all the callers here compare.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMdd", Locale.getDefault());
        String dateString = simpleDateFormat.format(timestamp);
        return Integer.parseInt(dateString);
    }

    static void getExactTime(final Context context, final DateCheckListener listener) {
        final AdsChecker preferences = AdsChecker.getInstance(context);
        // The cached epoch is reported as stored, so the exact day is the day of the stored server
        // time, not a fresh reading. A stored zero falls through to the server.
        if (preferences.isValidExactDate()) {
            Log.i("DateUtils", "getExactTime: FROM CACHE");
            final long exactDate = preferences.getExactDate();
            Log.i("DateUtils", "getExactTime: exactDate = " + DateUtil.formatDate(exactDate));
            if (exactDate != 0L) {
                Log.i("DateUtils", "getExactTime: [2]");
                // With no listener, the cached path returns without refreshing anything.
                if (listener != null) {
                    final int exactTime = formatDate(exactDate);
                    final int deviceTime = formatDate(System.currentTimeMillis());
                    Log.i("DateUtils", "getExactTime: [3] exactTime = " + exactDate);
                    Log.i("DateUtils", "getExactTime: [3] deviceTime = " + deviceTime);
                    listener.onDone(exactTime, deviceTime);
                }
                return;
            }
            Log.i("DateUtils", "getExactTime: [1]");
        } else {
            Log.i("DateUtils", "getExactTime: FROM SERVER");
        }
        // Reached when the cache is invalid or holds zero. The result arrives later through the
        // network callback, not before this method returns.
        fetchTimeFromServer(preferences, listener);
    }

    private static void fetchTimeFromServer(final AdsChecker preferences, final DateCheckListener listener) {
        // Ten-second limits on connect, read and write cap how long a caller waits before onError
        // reports the device day.
        OkHttpClient config = new OkHttpClient()
                .newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        // The endpoint address is kept Base64-encoded and is decoded into a string on every call.
        byte[] innerEncode = Base64.decode("aHR0cHM6Ly94dnBucHJveHkuY29tL2FwaS8xLjAvY3VycmVudA==",
                Base64.DEFAULT);
        String urlBase64 = new String(innerEncode);
        AndroidNetworking.get(urlBase64)
                .setPriority(Priority.LOW)
                .setOkHttpClient(config)
                .build()
                .getAsOkHttpResponseAndString(new OkHttpResponseAndStringRequestListener() {
                    @Override
                    public void onResponse(Response response, String responseMsg) {
                        // The body must be a plain decimal number and is treated as epoch
                        // milliseconds, like currentTimeMillis. Surrounding whitespace is ignored;
                        // a non-numeric body is handled like a failed request.
                        final long epoch;
                        try {
                            epoch = Long.parseLong(String.valueOf(responseMsg).trim());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                // Both values are the device day, so an unreadable body lets the
                                // caller's date check pass.
                                int exactTime = formatDate(System.currentTimeMillis());
                                int deviceTime = formatDate(System.currentTimeMillis());
                                listener.onDone(exactTime, deviceTime);
                            }
                            return;
                        }
                        // The listener hears of the result before it is cached.
                        if (listener != null) {
                            int exactTime = formatDate(epoch);
                            int deviceTime = formatDate(System.currentTimeMillis());
                            listener.onDone(exactTime, deviceTime);
                            Log.i("DateUtils", "onResponse [1]: exactTime = " + exactTime);
                            Log.i("DateUtils", "onResponse [1]: deviceTime = " + deviceTime);
                        } else {
                            Log.i("DateUtils", "onResponse [2]: ");
                        }
                        // The epoch is cached only after a successful numeric parse, even when no
                        // listener is attached, so the next getExactTime can answer from
                        // AdsChecker.
                        preferences.setExactDate(epoch);
                    }

                    @Override
                    public void onError(ANError e) {
                        e.printStackTrace();
                        if (listener != null) {
                            // Both values come from the device clock, so a network failure never
                            // blocks the caller's date check.
                            int exactTime = formatDate(System.currentTimeMillis());
                            int deviceTime = formatDate(System.currentTimeMillis());
                            listener.onDone(exactTime, deviceTime);
                            Log.i("DateUtils", "onError: ");
                        }
                    }
                });
    }
}
