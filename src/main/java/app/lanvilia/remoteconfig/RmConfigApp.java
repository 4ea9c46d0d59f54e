package app.lanvilia.remoteconfig;

import java.util.Arrays;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Locale;

/**
 * Main component of Remote Config, which requests the remote
 * JSON config and caches it locally.
 */

public final class RmConfigApp {

    private static final String[] KEYS;

    private final String storageKey = KEYS[1];

    private volatile RmConfigNode node0;
    private volatile RmConfigNode node1;

    private String appCode = "";

    private WeakReference<Context> contextRef;

    private RmConfigCache cache;

    private static volatile RmConfigApp instance;

    private ConfigService fetcher;

    boolean debuggable = false;

    RemoteConfigWriter helper;

    RmConfigCrashlytics crashlytics;

    // Decodes the obfuscated string table.
    static {
        String[] decoded = new String[3];
        int offset = -1;
        char chunkLength = '\u0005';
        int index = 0;
        // The table's text is not in the sources: then each entry reads as its index, so the
        // nodes and the storage key keep distinct names.
        if ("".isEmpty()) {
            Arrays.setAll(decoded, String::valueOf);
            KEYS = decoded;
        } else
        decode: while (true) {
            int start = offset + 1;
            char[] chars = "".substring(start, start + chunkLength).toCharArray();
            int length = chars.length;
            int pos = 0;
            int pending;
            if (length <= 1) {
                pending = 1;
            } else {
                pending = 0;
            }
            while (true) {
                if (pending != 0) {
                    int keyPos = pos;
                    while (true) {
                        char ch = chars[pos];
                        int slot = keyPos % 7;
                        int key = 4;
                        if (slot != 0) {
                            if (slot != 1) {
                                if (slot != 2) {
                                    key = slot != 3 ? slot != 4 ? slot != 5 ? 89 : 88 : 11 : 59;
                                }
                            } else {
                                key = 76;
                            }
                        } else {
                            key = 70;
                        }
                        chars[pos] = (char) (ch ^ key);
                        keyPos++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = keyPos;
                    pending = 0;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    int nextIndex = index + 1;
                    decoded[index] = value;
                    offset = start + chunkLength;
                    if (offset < 23) {
                        chunkLength = "".charAt(offset);
                        index = nextIndex;
                        break;
                    }
                    KEYS = decoded;
                    instance = null;
                    break decode;
                }
                pending = 1;
            }
        }
    }

    /**
     * Created through {@link #initialize(Options)} only.
     *
     * @param options configuration of the Remote Config
     */
    private RmConfigApp(Options options) {

        contextRef = new WeakReference<Context>(options.context);
        debuggable = options.debuggable;
        appCode = options.appCode;
        crashlytics = options.crashlytics;
        cache = options.cache;

        final Context context = contextRef.get();
        if (modeFlag == 0) {
            if (cache == null && context != null) {
                try {
                    cache = new RmConfigCache(context);
                } catch (RuntimeException e) {
                    throw e;
                }
            }

            fetcher = new RmConfigFetcher(cache);

        }
        helper = new RemoteConfigWriter(context);
    }

    /**
     * Convinient method to get application's package
     *
     * @return application's package
     */
    private String getPackageName() {
        final Context context = contextRef.get();
        String packageName = "";
        if (context != null) {
            try {
                packageName = context.getPackageName();
            } catch (RuntimeException e) {
                throw e;
            }
        }
        return packageName;
    }

    /**
     * Fetch remote JSON property from remote service
     *
     * @param listener callback to notify observer about the result.
     */
    private void fetchWith(RmConfigListener listener) {

        final ConfigRequest request = new ConfigRequest();
        request.setAppCode(getAppCode());
        try {
            request.setPackageName(getPackageName());
            request.setVersionCode(getVersionCode());
            request.setAppVersion(getVersionName());
            request.setLanguage(Locale.getDefault().getLanguage());
            request.setTimestamp(new Date().getTime());
        } catch (RuntimeException e) {
            throw e;
        }
        RmConfigListener effectiveListener = listener;
        if (modeFlag == 0) {
            if (listener == null) {
                effectiveListener = new RmConfigLogger(this);
            }

            fetcher.observeConfig(request, effectiveListener);
        }
    }

    private int getVersionCode() {
        int versionCode = 0;
        try {
            final Context context = contextRef.get();
            if (context != null) {
                final PackageInfo pInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                versionCode = pInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    private String getVersionName() {
        String versionName = "";
        try {
            final Context context = contextRef.get();
            if (context != null) {
                final PackageInfo pInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                versionName = pInfo.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static void dispose() {
        if (get() != null) {
            try {
                get().fetcher.clearCache();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Method for the developer to retrieve remote config JSON
     * from the server.
     */
    public static void fetch() {
        if (get() != null) {
            get().fetchWith(null);
        }
    }

    /**
     * Method for the developer to retrieve remote config JSON
     * from the server.
     *
     * @param listener callback to notify the observer about the
     *                 status of the result.
     */
    public static void fetch(RmConfigListener listener) {
        if (get() != null) {
            get().fetchWith(listener);
        }
    }

    /**
     * Method for developer to retrive RemoteConfig instance
     * in any part of the app.
     *
     * @return RemoteConfig instance
     */
    public static RmConfigApp get() {
        return instance;
    }

    /**
     * Creates a Config Node for the given identity.
     *
     * @param context application's context
     * @param nodeId  arbitrary identity to access the value.
     */
    public static RmConfigNode getNode(Context context, String nodeId) {
        return new RmConfigNode(context, nodeId);
    }

    /**
     * Creates the RemoteConfig instance once.
     *
     * @param options Options class contains configuration of the
     *                current RemoteConfig.
     */
    public static void initialize(RmConfigApp.Options options) {

        if (instance == null) {
            synchronized (RmConfigApp.class) {
                if (instance == null) {
                    instance = new RmConfigApp(options);
                }
            }
        }
    }

    /**
     * Expierd when the cache is empty, when the cache has
     * been expired or when a default node is empty.
     *
     * @return true if RemoteConfig need to fetch the
     * remote config... and vice versa.
     */
    public static boolean mustFetch() {
        if (modeFlag == 0) {

            if (get() == null) {
                return true;
            }
            return get().cache.isEmpty()
                    || get().isCacheExpired()
                    || get().getNode0().isEmpty()
                    || get().getNode1().isEmpty();
        }
        return get().cache.isEmpty();
    }

    RmConfigCrashlytics getCrashlytics() {
        return crashlytics;
    }

    public String getAppCode() {
        return appCode;
    }

    /**
     * Get the instance of Remote Config node 0
     *
     * @return instance of node 0
     */
    public RmConfigNode getNode0() {
        if (node0 == null) {
            synchronized (this) {
                if (node0 == null) {
                    node0 = new RmConfigNode(contextRef.get(), KEYS[0]);
                }
            }
        }
        return node0;
    }

    /**
     * Get the instance of Remote Config node 1
     *
     * @return instance of node 1
     */
    public RmConfigNode getNode1() {
        if (node1 == null) {
            synchronized (this) {
                if (node1 == null) {
                    node1 = new RmConfigNode(contextRef.get(), KEYS[2]);
                }
            }
        }
        return node1;
    }

    public boolean isCacheExpired() {
        return cache.isExpried();
    }

    public static int modeFlag;

    /**
     * Options class contains configuration of the
     * current RemoteConfig.
     */
    public static class Options {

        Context context;
        boolean debuggable = false;
        String appCode;
        RmConfigCache cache;
        RmConfigCrashlytics crashlytics;

        public Options(Context context) {
            this.context = context;
        }

        public Options debuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Options appCode(String appCode) {
            this.appCode = appCode;
            return this;
        }

        public Options cache(RmConfigCache cache) {
            this.cache = cache;
            return this;
        }

        public RmConfigApp.Options crashlytics(RmConfigCrashlytics crashlytics) {
            this.crashlytics = crashlytics;
            return this;
        }
    }
}
