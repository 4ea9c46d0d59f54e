/*
 * Stand-in for Google Mobile Ads' MobileAds (not served). No ad server is reached: every load is
 * filled with a plain ad made from its request, and the results reach the listeners on the main
 * thread as the SDK's do. setLoadsFail is the stand-in's own switch, for a test to make loads fail.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {

    private static volatile boolean loadsFail;
    private static RewardedVideoAd rewardedVideoAd;

    private MobileAds() {
    }

    /**
     * Empty here, since loads need no setup, while the SDK initializes itself with this call.
     */
    public static void initialize(Context context, String appId) {
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitializationStatus() {
                });
            }
        });
    }

    /** One rewarded video ad for the process, as the SDK keeps. */
    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd();
        }
        return rewardedVideoAd;
    }

    /** Makes every following load fail with no fill (true) or be filled again (false). */
    public static void setLoadsFail(boolean fail) {
        loadsFail = fail;
    }

    public static boolean isLoadsFail() {
        return loadsFail;
    }

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
