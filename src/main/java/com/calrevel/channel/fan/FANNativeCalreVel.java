/*
 * Adapts a single Facebook Audience Network native ad to GenericNativeAd, and the object itself
 * acts as the SDK's NativeAdListener. It is built in one of two ways: from FANNativeOptions and
 * then fetched with load(), or around a NativeAd already loaded by FANNativeManagerCalreVel.
 * Either way, SDK events reach the MatrixNativeAdListener with this object as the source.
 */
package com.calrevel.channel.fan;

import android.content.Context;

import com.calrevel.nativead.GenericNativeAd;
import com.calrevel.nativead.MatrixNativeAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public class FANNativeCalreVel extends GenericNativeAd implements NativeAdListener {

    private NativeAd nativeAd;

    /**
     * Constructor
     * @param context The application running calreVel platform.
     * @param options The ad unit id and the status enabled
     */
    public FANNativeCalreVel(Context context, FANNativeOptions options, MatrixNativeAdListener listener) {
        super(context, options.getAdUnitId(), options.isEnabled(), listener);
    }

    /**
     * Wraps an ad supplied by the manager, with no ad unit id, enabled set and a null listener.
     * With no listener, each callback's null check skips forwarding. Registering this object as
     * the SDK listener routes later clicks and impressions here.
     */
    public FANNativeCalreVel(Context context, NativeAd nativeAd) {
        super(context, null, true, null);
        this.nativeAd = nativeAd;
        this.nativeAd.setAdListener(this);
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    /**
     * Download an advertisement from the FAN system
     */
    @Override
    public void load() {
        try{
            // Each load replaces the held ad with a fresh request for this ad unit id.
            nativeAd = new NativeAd(getContext(), getAdUnitId());
            nativeAd.setAdListener(this);
            nativeAd.loadAd();
        }catch (Exception e){
           e.printStackTrace();
        }
    }


    @Override
    public void destroy() {
        super.destroy();
        if(nativeAd!=null){
            nativeAd.destroy();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the ad held in the field counts, so a callback for another Ad object, such as one
        // replaced by a newer load(), is ignored. Any registered view is unregistered before the
        // listener hears of the load.
        if (nativeAd != null && nativeAd == ad) {
            nativeAd.unregisterView();
            if(getListener()!=null){
                getListener().onAdLoaded(this);
            }
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if(getListener()!=null){
            getListener().onAdClicked(this);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if(getListener()!=null){
            getListener().onAdFailedToLoad(this, channel, adError.getErrorMessage(), adError.getErrorCode());
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        if(getListener()!=null){
            getListener().onAdImpression(this);
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
