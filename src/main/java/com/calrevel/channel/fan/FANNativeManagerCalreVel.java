/*
 * Requests several Facebook Audience Network native ads in one batch and exposes them as
 * FANNativeCalreVel wrappers in the inherited nativeAdList. The batch size adNum comes from
 * FANNativeManagerOptions. load() builds a NativeAdsManager, and when the batch arrives each
 * unique ad is wrapped, given this manager's channel and appended. The listener is told once,
 * after all of them are added.
 */
package com.calrevel.channel.fan;

import android.content.Context;

import com.calrevel.nativeadmanager.GenericNativeManagerAd;
import com.calrevel.nativeadmanager.MatrixNativeAdManagerListener;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

public class FANNativeManagerCalreVel extends GenericNativeManagerAd<FANNativeCalreVel> {

    NativeAdsManager adsManager;

    /**
     * Constructor
     * @param context The application running calreVel platform.
     * @param options The ad unit id and the adNum
     */
    public FANNativeManagerCalreVel(Context context, FANNativeManagerOptions options, MatrixNativeAdManagerListener listener) {
        super(context, options.getAdUnitId(), options.isEnabled(), listener);
        this.adNum = options.getAdNum();
    }


    /**
     * Download an advertisement from the FAN system
     */
    @Override
    public void load() {
        adsManager = new NativeAdsManager(getContext(), getAdUnitId(), adNum);
        adsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {

                // The unique count bounds the loop. With adNum 5 and 3 unique ads returned, three
                // wrappers are appended and onAdLoaded fires once afterward.
                for(int i=0; i<adsManager.getUniqueNativeAdCount(); i++) {
                    NativeAd nativeAd = adsManager.nextNativeAd();
                    FANNativeCalreVel nativeCalreVel = new FANNativeCalreVel(getContext(), nativeAd);
                    nativeCalreVel.setChannel(getChannel());
                    nativeAdList.add(nativeCalreVel);
                }

                if(getListener()!=null){
                    getListener().onAdLoaded(FANNativeManagerCalreVel.this);
                }
            }

            @Override
            public void onAdError(AdError e) {
                if(getListener()!=null){
                    getListener().onAdFailedToLoad(FANNativeManagerCalreVel.this, channel, e.getErrorMessage(), e.getErrorCode());
                }
            }
        });
        adsManager.loadAds();
    }

    @Override
    public void destroy() {
        super.destroy();
        if(adsManager!=null){
            // Detaching the listener keeps a batch that arrives after destroy() from adding
            // wrappers or notifying anyone.
            adsManager.setListener(null);
        }
        adsManager = null;
    }
}
