/*
 * Wraps a Facebook Audience Network banner view as a GenericBannerAd. The constructor takes the ad
 * unit id and enabled flag from FANBannerOptions and builds a fixed-height AdView
 * (BANNER_HEIGHT_50) at once. It then attaches a listener that turns SDK callbacks into
 * MatrixBannerAdListener calls. After that, load() only asks the existing view for an ad, and
 * destroy() releases the view before the base class cleanup.
 */
package com.calrevel.channel.fan;

import android.content.Context;

import com.calrevel.banner.GenericBannerAd;
import com.calrevel.banner.MatrixBannerAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Banner calreVel with Facebook Audience Network calreVel system.
 */
public class FANBannerCalreVel extends GenericBannerAd {

    private AdView adView;

    /**
     * Constructor
     * @param context The application running calreVel platform.
     */
    public FANBannerCalreVel(Context context, FANBannerOptions options, MatrixBannerAdListener listener){
        super(context, options.getAdUnitId(), options.isEnabled(), listener);
        // getContext() and getAdUnitId() read what super() just stored, so this line must follow
        // that call. Because the view exists before any load, getAdView() can hand it out first.
        adView = new AdView(getContext(), getAdUnitId(), AdSize.BANNER_HEIGHT_50);
        // Each SDK callback is forwarded with this wrapper, not the SDK Ad, so listeners only ever
        // see FANBannerCalreVel.
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                if(FANBannerCalreVel.this.listener!=null){
                    FANBannerCalreVel.this.listener.onAdLoaded(FANBannerCalreVel.this);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                if(FANBannerCalreVel.this.listener!=null){
                    FANBannerCalreVel.this.listener.onAdClicked(FANBannerCalreVel.this);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                if(FANBannerCalreVel.this.listener!=null){
                    FANBannerCalreVel.this.listener.onAdImpression(FANBannerCalreVel.this);
                }
            }

            @Override
            public void onError(Ad ad, AdError e) {
                if(FANBannerCalreVel.this.listener!=null){
                    // SDK errors are reduced to their message and code and tagged with the
                    // inherited channel value.
                    FANBannerCalreVel.this.listener.onAdFailedToLoad(FANBannerCalreVel.this, channel, e.getErrorMessage(), e.getErrorCode());
                }
            }

        });
    }

    /**
     * Returns the view created in the constructor, so it is never null once the object exists.
     */
    public AdView getAdView() {
        return adView;
    }

    /**
     * Download an advertisement from the FAN system
     */
    @Override
    public void load() {
        adView.loadAd();
    }

    @Override
    public void destroy() {
        if(adView!=null){
            // The SDK view is released first, then the base class cleanup runs.
            adView.destroy();
        }
        super.destroy();
    }
}
