/*
 * Stand-in for Firebase Remote Config (FirebaseRemoteConfig: not served, and its server can't be
 * had), under the name AppSettings calls it by. It keeps the defaults the code sets; fetch asks
 * the local stand-in server (localserver.RemoteConfigHandler, under the setting
 * LocalServer.SETTING) for the values, no more often than the cache expiration allows, and
 * activateFetched makes the last values fetched the ones served. When a fetch fails, the values
 * activated before it stay.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import localserver.LocalServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class RemoteConfigClient {

    private static final Pattern TRUE = Pattern.compile("1|true|t|yes|y|on", Pattern.CASE_INSENSITIVE);
    private static RemoteConfigClient instance;

    private final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "RemoteConfigClient");
        thread.setDaemon(true);
        return thread;
    });
    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    /**
     * Everything is kept in memory only, so each process fetches anew and starts from the
     * defaults, unlike Firebase, which keeps fetched and active values on disk.
     */
    private long fetchedAt = -1;

    public static synchronized RemoteConfigClient getInstance() {
        if (instance == null) {
            instance = new RemoteConfigClient();
        }
        return instance;
    }

    public synchronized void setDefaults(Map<String, String> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
    }

    public void setConfigSettings(FirebaseRemoteConfigSettingsBuilder settings) {
        // The code sets no option on its settings, so there is nothing to apply.
    }

    /** Completes at once, without asking the server, while the last fetch is younger than the expiration. */
    public synchronized Task<Void> fetch(long cacheExpirationSeconds) {
        if (fetchedAt >= 0 && SystemClock.elapsedRealtime() - fetchedAt < cacheExpirationSeconds * 1000) {
            return Tasks.forResult(null);
        }
        return Tasks.call(executor, () -> {
            Map<String, String> values = download();
            synchronized (this) {
                fetched = values;
                fetchedAt = SystemClock.elapsedRealtime();
            }
            return null;
        });
    }

    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    /** The active value, else the default, else the empty string. */
    public synchronized String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        return TRUE.matcher(getString(key)).matches();
    }

    private Map<String, String> download() throws Exception {
        String server = System.getProperty(LocalServer.SETTING);
        if (server == null) {
            // This fails the task with an IOException, where Firebase fails it with its own
            // FirebaseRemoteConfigFetchException.
            throw new IOException("No remote config server is set");
        }
        Request request = new Request.Builder().url(server + "/remoteconfig").build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("Remote config fetch failed: HTTP " + response.code());
            }
            JSONObject entries = new JSONObject(response.body().string()).getJSONObject("entries");
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, entries.getString(key));
            }
            return values;
        }
    }
}
