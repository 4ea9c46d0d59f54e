/*
 * Stand-in for Facebook Audience Network's InterstitialAd (not served): a load is filled with a
 * plain ad (or fails with no fill when AdSettings.setLoadsFail(true) was called); show reports the
 * ad displayed, its impression, and then dismissed, as when the user closes it.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * This stub ignores the placement id, while the SDK loads the ad for it.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean fail = AdSettings.isLoadsFail();
        AdSettings.post(new Runnable() {
            @Override
            public void run() {
                loaded = !fail;
                if (listener == null) return;
                if (fail) {
                    listener.onError(InterstitialAd.this, AdError.NO_FILL);
                } else {
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        AdSettings.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onLoggingImpression(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
