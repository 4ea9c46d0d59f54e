/*
 * Stand-in for Facebook Audience Network's NativeAdsManager (not served): loads the requested
 * number of plain native ads at once, or reports no fill when AdSettings.setLoadsFail(true) was
 * called.
 */
package com.facebook.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {

    private final Context context;
    private final String placementId;
    private final int numAds;
    private final List<NativeAd> ads = new ArrayList<>();
    private int next;
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int numAds) {
        this.context = context;
        this.placementId = placementId;
        this.numAds = numAds;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        final boolean fail = AdSettings.isLoadsFail();
        AdSettings.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (fail) {
                    listener.onAdError(AdError.NO_FILL);
                    return;
                }
                ads.clear();
                next = 0;
                // Always exactly numAds here; the real manager may load fewer, as
                // getUniqueNativeAdCount then shows.
                for (int i = 0; i < numAds; i++) {
                    ads.add(new NativeAd(context, placementId));
                }
                listener.onAdsLoaded();
            }
        });
    }

    public int getUniqueNativeAdCount() {
        return ads.size();
    }

    /** Hands the loaded ads out in turn, starting again after the last. */
    public NativeAd nextNativeAd() {
        if (ads.isEmpty()) return null;
        NativeAd ad = ads.get(next);
        next = (next + 1) % ads.size();
        return ad;
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
