/*
 * Stand-in for Facebook Audience Network's AdSettings (not served). No ad server is reached: every
 * load is filled with a plain ad made from its placement id, and the results reach the listeners
 * on the main thread as the SDK's do. setLoadsFail is the stand-in's own switch, for a test to make
 * loads fail.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdSettings {

    private static volatile boolean loadsFail;

    private AdSettings() {
    }

    /** Makes every following load fail with no fill (true) or be filled again (false). */
    public static void setLoadsFail(boolean fail) {
        loadsFail = fail;
    }

    static boolean isLoadsFail() {
        return loadsFail;
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
