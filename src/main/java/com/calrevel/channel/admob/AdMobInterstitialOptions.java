package com.calrevel.channel.admob;

/**
 * Interstitial options; all fields come from the shared AdMob options.
 */
public class AdMobInterstitialOptions extends AdMobOptions<AdMobInterstitialOptions$Builder> {
    public AdMobInterstitialOptions(AdMobInterstitialOptions$Builder builder) {
        super(builder);
    }
}
