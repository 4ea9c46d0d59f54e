package com.calrevel.channel.admob;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Starts the Mobile Ads SDK with the app id; CalreVel calls it by name.
 */
public class AdMobConfiguration {

    /**
     * Called by class and method name, so renaming either stops AdMob from starting.
     */
    public static void initSdk(Context context, String gadAppId) {
        MobileAds.initialize(context, gadAppId);
    }
}
