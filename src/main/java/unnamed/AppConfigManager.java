/*
 * Holds one process-wide configuration store backed by SharedPreferences, created once from a
 * ConfigBuilder through initialize and read afterwards through getInstance. The constructor opens
 * the preferences, stores the builder's user id if it changed, and merges the builder's identifier
 * sets into the persisted set. Getters read single keys with defaults, saveCredentials and
 * addIdentifiers write asynchronously with apply, and observeItems streams a set of identifiers on
 * the io scheduler. Every preference key comes from the STRINGS table, which the static block
 * fills during class initialization, before any instance exists.
 */
package unnamed;

import java.util.Arrays;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.FirebaseApp;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AppConfigManager {
    public static int counter;
    /**
     * Volatile so the double-checked locking in initialize publishes a fully built instance to
     * other threads; it stays null until initialize runs.
     */
    private static volatile AppConfigManager instance = null;
    Logger logger = new WtfLogger(this);
    /**
     * Taken from the builder's listener and handed out unchanged by getDelegate.
     */
    private FeedbackCallback delegate;
    private Context context;
    private SharedPreferences prefs;
    // Preferences hold their listeners weakly, so this keeps the listener alive.
    private PrefChangeListener prefChangeListener;
    private FirebaseApp firebaseApp;

    private static final String[] STRINGS;
    public static final String PREFS_NAME;
    public static final String KEY_REGION;
    public static final String KEY_IDENTIFIERS;
    public static final String KEY_USER_ID;
    public static final String KEY_ENVIRONMENT;
    public static final String KEY_VARIANT;
    public static final String KEY_TOKEN;
    public static final String KEY_VERSION;
    public static final String KEY_ACCEPTED;
    public static final String KEY_LAST_ERROR;
    public static final String KEY_SOURCE;
    public static final String KEY_DEBUG;
    public static final String KEY_LOCALE;

    private AppConfigManager(ConfigBuilder builder) {
        int flag = AppUtils.sFlag;
        // && binds tighter than ||, so a builder whose context is null throws here whatever the
        // flag is.
        if (flag == 0 && builder == null || builder.context == null) throw new NullPointerException(STRINGS[35]);
        this.context = builder.context;
        this.delegate = builder.listener;
        this.firebaseApp = builder.firebaseApp;

        // Must run before any preference read below, since prefs is assigned only here.
        initPrefs(builder.context);

        // Compares the stored value under one table key with the builder's id, so the following
        // write is skipped when nothing changed.
        boolean userIdChanged = !TextUtils.equals(prefs.getString(STRINGS[18], ""), builder.userId);
        if (flag == 0) {
            if (userIdChanged) {
                prefs.edit().putString(STRINGS[1], builder.userId).apply();
            }

            boolean noExtra = builder.extraIdentifiers.isEmpty();

            if (!noExtra) {
                // Extra identifiers join the default set before the single persisting call below;
                // the sets drop duplicates, so overlaps are stored once.
                builder.identifiers.addAll(builder.extraIdentifiers);
            }
        }

        addIdentifiers(builder.identifiers);
    }

    public static AppConfigManager getInstance() {
        return instance;
    }

    /**
     * Only the first call builds the manager; later calls ignore their builder and return the
     * existing instance.
     */
    public static AppConfigManager initialize(ConfigBuilder builder) {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) instance = new AppConfigManager(builder);
            }
        }
        return instance;
    }

    private void initPrefs(Context context) {
        prefs = context.getSharedPreferences(STRINGS[29], Context.MODE_PRIVATE);
        // Kept in a field before registering, for the reason given above.
        prefChangeListener = new PrefChangeListener(this);
        prefs.registerOnSharedPreferenceChangeListener(prefChangeListener);
    }

    private Observable<String> streamItems(Set<String> setIdentifiers, Logger log) {
        // Emission runs on the io scheduler, and each item passes through a TokenConsumer built
        // with this manager and the logger before reaching the subscriber.
        return Observable.fromIterable(setIdentifiers).subscribeOn(Schedulers.io()).doOnNext(new TokenConsumer(this, log));
    }

    public Observable<String> observeItems(Set<String> setToProcess, Logger customLogger) {
        // A null or empty set yields an error Observable instead of throwing, so the caller sees
        // the failure only on subscribing.
        if (setToProcess == null || setToProcess.isEmpty())
            return Observable.error(new NullPointerException(STRINGS[26]));
        return streamItems(setToProcess, customLogger);
    }

    public void saveCredentials(String userId, String token) {
        // The boolean is true only for a non-empty token and shares its key with hasToken, so
        // saving a null or empty token makes hasToken false.
        prefs.edit().putString(STRINGS[21], userId).putString(STRINGS[12], token).putBoolean(STRINGS[17], !TextUtils.isEmpty(token)).apply();
    }

    public void addIdentifiers(Collection<String> newIdentifiers) {
        // Null or empty input only logs an error and leaves the stored set as it is.
        if (newIdentifiers == null || newIdentifiers.size() == 0)
            Log.e(STRINGS[8], STRINGS[3]);
        else {
            Set<String> identifiers = getIdentifiers();
            // Union with what is stored: existing identifiers are kept and a repeated one is
            // stored once.
            identifiers.addAll(newIdentifiers);

            prefs.edit().putStringSet(STRINGS[2], identifiers).apply();
        }

    }

    public FeedbackCallback getDelegate() {
        return delegate;
    }

    public String getUserId() {
        return prefs.getString(STRINGS[1], "");
    }

    public boolean isEnabled() {
        return prefs.getBoolean(STRINGS[6], false);
    }

    public boolean isVersionAccepted() {
        // Defaults to 0 when nothing is stored.
        int parseRuleAgeReleaseDate = prefs.getInt(STRINGS[28], 0);
        // Both the stored boolean and the date check must hold; for example a stored number of 10
        // passes when getDateNumber returns 10 or less and fails when it returns 11.
        return prefs.getBoolean(STRINGS[19], false)
                && parseRuleAgeReleaseDate >= AppUtils.getDateNumber();
    }

    public String getEnvironment() {
        return prefs.getString(STRINGS[0], STRINGS[25]);
    }

    public String getVariant() {
        return prefs.getString(STRINGS[10], STRINGS[13]);
    }

    public Set<String> getIdentifiers() {
        // Falls back to an empty ordered set when no set has been stored.
        return prefs.getStringSet(STRINGS[22], new LinkedHashSet<>());
    }

    public boolean hasToken() {
        return prefs.getBoolean(STRINGS[17], false);
    }

    static {
        String[] decoded = new String[36];
        String data = "";
        int dataLength = 680;
        int chunkLength = 23;
        int position = -1;
        int count = 0;
        boolean secondPart = false;
        // The table's text is not in the sources: then each entry reads as its index, a placeholder
        // that keeps the preference keys distinct.
        if (data.isEmpty()) {
            Arrays.setAll(decoded, String::valueOf);
        } else
        while (true) {
            int start = position + 1;
            char[] chars = data.substring(start, start + chunkLength).toCharArray();
            int index = 0;
            // each character is XOR-ed with a key that repeats every 7 positions
            do {
                int keyIndex = index % 7;
                chars[index] = (char) (chars[index] ^ (keyIndex != 0
                        ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? keyIndex != 4 ? keyIndex != 5 ? 90 : 51 : 58 : 120 : 107 : 101
                        : 12));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position = start + chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            secondPart = true;
            data = "";
            dataLength = 52;
            chunkLength = 25;
            position = -1;
        }
        STRINGS = decoded;
        // Public names for table entries; KEY_USER_ID and KEY_IDENTIFIERS share their entries with
        // the keys getUserId and getIdentifiers read.
        PREFS_NAME = STRINGS[29];
        KEY_REGION = STRINGS[15];
        KEY_IDENTIFIERS = STRINGS[22];
        KEY_USER_ID = STRINGS[1];
        KEY_ENVIRONMENT = STRINGS[5];
        KEY_VARIANT = STRINGS[34];
        KEY_TOKEN = STRINGS[23];
        KEY_VERSION = STRINGS[14];
        KEY_ACCEPTED = STRINGS[7];
        KEY_LAST_ERROR = STRINGS[16];
        KEY_SOURCE = STRINGS[31];
        KEY_DEBUG = STRINGS[32];
        KEY_LOCALE = STRINGS[20];
    }

}
