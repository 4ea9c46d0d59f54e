package com.calrevel.channel.fan;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Starts the Audience Network SDK; CalreVel calls it by name.
 */
public class FANConfiguration {

    /**
     * Called by class and method name, so renaming either stops Audience Network from starting.
     */
    public static void initSdk(Context context) {
        AudienceNetworkAds.initialize(context);
    }
}
