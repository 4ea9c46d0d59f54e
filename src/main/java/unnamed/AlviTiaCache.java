/*
 * Persists per-token ad data and bookkeeping values in one private SharedPreferences file,
 * suffixing every key with the token so different tokens never share entries. Saved data is
 * stamped with the current time, and isCacheExpired compares that stamp against a stored period
 * that falls back to one hour.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.concurrent.TimeUnit;

final class AlviTiaCache {
    private final String dataKey;
    private final String timeKey;
    private final String periodKey;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    AlviTiaCache(Context context) {
        this.dataKey = "key_cache_data";
        this.timeKey = "key_cache_time";
        this.periodKey = "key_cache_period";
        this.prefs = context.getSharedPreferences("cross_promotion_cache", Context.MODE_PRIVATE);
        // One editor is created here and reused by every save method, and each save ends with
        // apply, so the write reaches memory at once and disk asynchronously.
        this.editor = this.prefs.edit();
    }

    private long getCachePeriod() {
        // With nothing stored the period is one hour, 3,600,000 ms.
        return this.prefs.getLong("key_cache_period", TimeUnit.HOURS.toMillis(1));
    }

    private long getCacheTime(String token) {
        // Zero for a token that was never cached, which makes isCacheExpired true for it.
        return this.prefs.getLong("key_cache_time" + token, 0);
    }

    final List<AdInfo> loadCache(String token) {
        // An absent entry reaches the parser as an empty string.
        String data = this.prefs.getString("key_cache_data" + token, "");
        return AdUtils.parseAdList(data);
    }

    final void saveRequestCount(String token, int count) {
        editor.putInt("k_request_count" + token, count).apply();
    }

    final void savePeriodicTime(String token, long timestamp) {
        editor.putLong("k_periodic_time" + token, timestamp).apply();
    }

    // Stores the data together with the time it was cached
    final void saveCacheData(String token, String data) {
        editor.putString("key_cache_data" + token, data).
                putLong("key_cache_time" + token, System.currentTimeMillis()).apply();
    }

    final int getRequestCount(String token) {
        return prefs.getInt("k_request_count" + token, 0);
    }

    final void saveCurrentIndex(String token, int index) {
        editor.putInt("k_current_index" + token, index).apply();
    }

    final int getCurrentIndex(String token) {
        return prefs.getInt("k_current_index" + token, 0);
    }

    final long getPeriodicTime(String token) {
        return prefs.getLong("k_periodic_time" + token, 0);
    }

    final boolean isCacheExpired(String token) {
        // Example with the default period: data saved at t=1,000,000 ms is still fresh at exactly
        // t=4,600,000 because the comparison is strict, and expired from t=4,600,001 on.
        return System.currentTimeMillis() - getCacheTime(token) > getCachePeriod();
    }
}
