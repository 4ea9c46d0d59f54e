/*
 * Loads and shows a full-screen Facebook Audience Network interstitial through the
 * GenericInterstitialAd contract. Unlike the banner, the SDK object is not made in the
 * constructor. Each load() creates a new InterstitialAd and wires a listener that forwards loaded,
 * clicked, impression, dismissed and error events to the MatrixInterstitialAdListener. It then
 * starts the request. show() only acts after a successful load, and destroy() runs the base
 * cleanup before releasing the SDK ad.
 */
package com.calrevel.channel.fan;

import android.content.Context;

import com.calrevel.interstitial.GenericInterstitialAd;
import com.calrevel.interstitial.MatrixInterstitialAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.InterstitialAd;

public class FANInterstitialCalreVel extends GenericInterstitialAd {

    private InterstitialAd interstitialAd;

    /**
     * Constructor
     * @param context The application running calreVel platform.
     */
    public FANInterstitialCalreVel(Context context, FANInterstitialOptions options, MatrixInterstitialAdListener listener) {
        super(context, options.getAdUnitId(), options.isEnabled(), listener);
    }


    /**
     * Null until the first load(). After a later load it returns the newest instance.
     */
    public InterstitialAd getInterstitialAd(){
        return this.interstitialAd;
    }

    @Override
    public void load() {
        try{
            // Each call replaces whatever instance this field held before.
            interstitialAd = new InterstitialAd(getContext(), getAdUnitId());
            interstitialAd.setAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    // Each override runs the AbstractAdListener method first, then forwards the
                    // event with this wrapper as the source.
                    super.onAdLoaded(ad);
                    if (getListener() != null) {
                        getListener().onAdLoaded(FANInterstitialCalreVel.this);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    super.onAdClicked(ad);
                    if (getListener() != null) {
                        getListener().onAdClicked(FANInterstitialCalreVel.this);
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    super.onLoggingImpression(ad);
                    if (getListener() != null) {
                        getListener().onAdImpression(FANInterstitialCalreVel.this);
                    }
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    super.onInterstitialDismissed(ad);
                    if (getListener() != null) {
                        // Dismissal, which only interstitials report here, maps to onAdDismissed.
                        getListener().onAdDismissed(FANInterstitialCalreVel.this);
                    }
                }

                @Override
                public void onError(Ad ad, AdError e) {
                    super.onError(ad, e);
                    if (getListener() != null) {
                        getListener().onAdFailedToLoad(FANInterstitialCalreVel.this, channel, e.getErrorMessage(), e.getErrorCode());
                    }
                }
            });
            interstitialAd.loadAd();
        }catch (Exception ex){
            // An exception thrown while creating or starting the request is only printed. No
            // onAdFailedToLoad follows it, so the listener hears nothing.
            ex.printStackTrace();
        }
    }

    @Override
    public void show() {
        try{
            // Does nothing if load() was never called or the ad has not finished loading. For
            // example, calling show() right after load() and before onAdLoaded shows nothing.
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if(interstitialAd!=null){
            interstitialAd.destroy();
        }
    }
}
