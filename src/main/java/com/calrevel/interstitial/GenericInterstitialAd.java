package com.calrevel.interstitial;

import android.content.Context;

import com.calrevel.GenericAd;

/**
 * Base for a channel's interstitial ad, shown once it has loaded.
 */
public abstract class GenericInterstitialAd extends GenericAd<MatrixInterstitialAdListener> {

    protected GenericInterstitialAd(Context context, String adUnitId, boolean isEnabled,
            MatrixInterstitialAdListener listener) {
        super(context, adUnitId, isEnabled, listener);
    }

    /**
     * MatrixInterstitialAd calls this only after a load, and at most once per load.
     */
    public abstract void show();
}
