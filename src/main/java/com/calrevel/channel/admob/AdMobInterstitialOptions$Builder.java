package com.calrevel.channel.admob;

/**
 * Builder that produces AdMob interstitial options.
 */
public class AdMobInterstitialOptions$Builder extends AdMobOptions$Builder<AdMobInterstitialOptions, AdMobInterstitialOptions$Builder> {
    @Override
    public AdMobInterstitialOptions build() {
        return new AdMobInterstitialOptions(this);
    }
}
