/*
 * Loads and shows a Google Mobile Ads interstitial for the matrix interstitial flow. The request,
 * including its test devices, is built once in the constructor. Each load() creates a fresh
 * InterstitialAd whose listener maps SDK events to MatrixInterstitialAdListener calls, reporting
 * leaving the app as a click and closing as a dismissal. show() acts only once the SDK reports the
 * ad as loaded. destroy() detaches the listener and drops the request state.
 */
package com.calrevel.channel.admob;

import android.content.Context;

import com.calrevel.interstitial.GenericInterstitialAd;
import com.calrevel.interstitial.MatrixInterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class AdMobInterstitialCalreVel extends GenericInterstitialAd {

    private AdRequest adRequest;
    /**
     * Kept as a field so destroy can release it; in this class it is used only by the constructor
     * to produce adRequest.
     */
    private AdRequest.Builder requestBuilder = new AdRequest.Builder();
    private InterstitialAd interstitialAd;

    public AdMobInterstitialCalreVel(Context context, AdMobInterstitialOptions options, MatrixInterstitialAdListener listener) {
        super(context, options.getAdUnitId(), options.isEnabled(), listener);
        addTestDevices(options.getDeviceList(), requestBuilder);
        adRequest = requestBuilder.build();
    }

    /**
     * Null or empty lists add nothing; a device id the builder rejects is printed and skipped.
     */
    private void addTestDevices(List<String> devices, AdRequest.Builder builder) {
        if (devices != null && !devices.isEmpty()) {
            for (String s : devices) {
                try {
                    builder.addTestDevice(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
        }
        // load relies on the adRequest built in the constructor, which destroy sets to null.
        interstitialAd = null;
        requestBuilder = null;
        adRequest = null;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    @Override
    public void load() {
        try {
            // Each call replaces the reference to any earlier instance, so getInterstitialAd and
            // show see only the latest one.
            interstitialAd = new InterstitialAd(getContext());
            interstitialAd.setAdUnitId(getAdUnitId());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // The dismissal is reported before the SDK base method runs, whereas the other
                    // callbacks call the base method first.
                    if (getListener() != null) {
                        getListener().onAdDismissed(AdMobInterstitialCalreVel.this);
                    }
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    if (getListener() != null) {
                        getListener().onAdFailedToLoad(AdMobInterstitialCalreVel.this, channel, "", errorCode);
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    if (getListener() != null) {
                        getListener().onAdImpression(AdMobInterstitialCalreVel.this);
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    if (getListener() != null) {
                        getListener().onAdClicked(AdMobInterstitialCalreVel.this);
                    }
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (getListener() != null) {
                        getListener().onAdLoaded(AdMobInterstitialCalreVel.this);
                    }
                }
            });
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            // Calling show before loading finishes, or after destroy, does nothing.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
