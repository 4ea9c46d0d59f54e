/*
 * Adapts a Google Mobile Ads unified native ad to the GenericNativeAd contract. The protected
 * constructor prepares a request, asking the Facebook mediation adapter for its native banner
 * format when no media view is wanted. load() runs an AdLoader whose callbacks forward clicks,
 * failures and impressions, and which stores the loaded ad before reporting success. The public
 * constructor instead wraps an ad that is already loaded, with no ad unit, listener or request, as
 * the batch manager does.
 */
package com.calrevel.channel.admob;

import android.content.Context;
import android.os.Bundle;

import com.calrevel.nativead.GenericNativeAd;
import com.calrevel.nativead.MatrixNativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.lang.reflect.Method;

public class AdMobNativeCalreVel extends GenericNativeAd {
    UnifiedNativeAd nativeAd;
    private AdRequest adRequest;

    protected AdMobNativeCalreVel(Context context, AdMobNativeOptions options, MatrixNativeAdListener listener) {
        super(context, options.getAdUnitId(), options.isEnabled(), listener);
        AdRequest.Builder builder = new AdRequest.Builder();
        if (!options.isHasMediaView()) {
            try {
                ClassLoader loader = context.getClassLoader();
                // The adapter classes are found by name and called by reflection, so this code
                // needs no compile-time dependency on them. Adding the extras bundle is the last
                // step, so any lookup or invocation failure leaves the request without the extras.
                Class<?> extras = loader.loadClass("com.google.ads.mediation.facebook.FacebookExtras");
                Class adapter = loader.loadClass("com.google.ads.mediation.facebook.FacebookAdapter");
                Method setNativeBanner = extras.getDeclaredMethod("setNativeBanner", boolean.class);
                Method build = extras.getDeclaredMethod("build");
                Object e = extras.newInstance();
                // The flag is set before build is invoked so that the returned Bundle carries it.
                setNativeBanner.invoke(e, true);
                builder.addNetworkExtrasBundle(adapter, (Bundle) build.invoke(e));
            } catch (Exception e) {
                // the Facebook mediation adapter is optional
            }
        }
        if (options.getDeviceList() != null && !options.getDeviceList().isEmpty()) {
            for (String s : options.getDeviceList()) {
                try {
                    builder.addTestDevice(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        adRequest = builder.build();
    }

    public AdMobNativeCalreVel(Context context, UnifiedNativeAd unifiedNativeAd) {
        // adRequest stays null here, so this instance only carries the given ad and has no request
        // for load to send.
        super(context, null, true, null);
        nativeAd = unifiedNativeAd;
    }

    @Override
    public void destroy() {
        super.destroy();
        adRequest = null;
        // Destroying the wrapper also destroys the wrapped SDK ad, whether it came from load() or
        // from the wrapping constructor.
        if (nativeAd != null ) {
            nativeAd.destroy();
        }
    }

    public Object getNativeAd() {
        return nativeAd;
    }

    @Override
    public void load() {
        try {
            // A new AdLoader is built on every call, with no check for a load already in progress,
            // unlike the manager class.
            AdLoader adLoader = new AdLoader.Builder(getContext(), getAdUnitId())
                    .withAdListener(new AdListener() {

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            if (getListener() != null) {
                                getListener().onAdClicked(AdMobNativeCalreVel.this);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            if (getListener() != null) {
                                getListener().onAdFailedToLoad(AdMobNativeCalreVel.this, channel, "", errorCode);
                            }
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            if (getListener() != null) {
                                getListener().onAdImpression(AdMobNativeCalreVel.this);
                            }
                        }
                    }).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // The ad is stored before onAdLoaded fires so the listener can read it
                            // through getNativeAd.
                            AdMobNativeCalreVel.this.nativeAd = unifiedNativeAd;
                            if (getListener() != null) {
                                getListener().onAdLoaded(AdMobNativeCalreVel.this);
                            }
                        }
                    }).build();
            adLoader.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
