package com.calrevel.channel.unity;

import android.app.Activity;

import com.unity3d.services.monetization.UnityMonetization;

/**
 * Starts Unity Monetization for the game id, after which its placements get ready.
 */
public class UnityConfiguration {

    /**
     * Needs an Activity, where the other channels' initSdk takes a Context.
     */
    public static void initSdk(Activity activity, String gameId) {
        UnityMonetization.initialize(activity, gameId);
    }
}
