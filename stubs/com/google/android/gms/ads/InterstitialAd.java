/*
 * Stand-in for Google Mobile Ads' InterstitialAd (not served): a load is filled with a plain ad (or
 * fails with no fill when MobileAds.setLoadsFail(true) was called); show reports the ad opened, its
 * impression, and then closed, as when the user closes it.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * No check that the unit id is set; the SDK throws IllegalStateException without it.
     */
    public void loadAd(AdRequest request) {
        final boolean fail = MobileAds.isLoadsFail();
        loading = true;
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                loaded = !fail;
                if (adListener == null) return;
                if (fail) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                } else {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        // An interstitial is shown once.
        loaded = false;
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) return;
                adListener.onAdOpened();
                adListener.onAdImpression();
                adListener.onAdClosed();
            }
        });
    }
}
