/*
 * Fetches a batch of AdMob native ads with one AdLoader and collects them for the native manager
 * flow. The constructor copies the batch size and builds the request. load() ignores calls while a
 * batch is still loading. Each arriving ad is wrapped, tagged with this manager's channel and
 * appended to the inherited nativeAdList. Success is reported once per batch, when the loader
 * stops loading, while clicks, failures and impressions are forwarded as they occur. destroy()
 * clears the loader, which also makes late arrivals drop out.
 */
package com.calrevel.channel.admob;

import android.content.Context;

import com.calrevel.nativeadmanager.GenericNativeManagerAd;
import com.calrevel.nativeadmanager.MatrixNativeAdManagerListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * AdMob manager that requests adNum native ads in one batch and wraps each in its own
 * AdMobNativeCalreVel.
 */
public class AdMobNativeManagerCalreVel extends GenericNativeManagerAd<AdMobNativeCalreVel> {

    private AdRequest adRequest;
    AdLoader adLoader;

    public AdMobNativeManagerCalreVel(Context context, AdMobNativeManagerOptions options, MatrixNativeAdManagerListener listener) {
        super(context, options.getAdUnitId(), options.isEnabled(), listener);
        // adNum is inherited and is read by load() as the count passed to loadAds.
        this.adNum = options.getAdNum();
        AdRequest.Builder builder = new AdRequest.Builder();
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

    @Override
    public void destroy() {
        super.destroy();
        adRequest = null;
        adLoader = null;
    }

    @Override
    public void load() {
        // Skipping while a batch is loading keeps a second call from replacing adLoader mid-batch,
        // which the arrival callback reads to decide when the batch is complete.
        if (adLoader != null && adLoader.isLoading()) return;

        try {
            adLoader = new AdLoader.Builder(getContext(), getAdUnitId())
                    .withAdListener(new AdListener() {

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            if (getListener() != null) {
                                getListener().onAdClicked(AdMobNativeManagerCalreVel.this);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            if (getListener() != null) {
                                getListener().onAdFailedToLoad(AdMobNativeManagerCalreVel.this, channel, "", errorCode);
                            }
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            if (getListener() != null) {
                                getListener().onAdImpression(AdMobNativeManagerCalreVel.this);
                            }
                        }
                    }).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // An ad that arrives after destroy is dropped.
                            if (adLoader == null) return;
                            final AdMobNativeCalreVel ad = new AdMobNativeCalreVel(getContext(), unifiedNativeAd);
                            // Copies this manager's channel onto the wrapper, because the wrapping
                            // constructor does not receive one.
                            ad.setChannel(channel);
                            nativeAdList.add(ad);
                            // report only once the whole batch has arrived
                            if (!adLoader.isLoading() && getListener() != null) {
                                getListener().onAdLoaded(AdMobNativeManagerCalreVel.this);
                            }
                        }
                    }).build();
            // For example, with adNum 3 the SDK delivers up to three ads, each passing through the
            // callback above, and onAdLoaded fires on the arrival after which isLoading is false.
            adLoader.loadAds(adRequest, adNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
