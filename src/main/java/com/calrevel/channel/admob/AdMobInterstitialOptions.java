/*
 * Interstitial-specific AdMob options with a nested builder. The builder inherits every setting
 * from the generic AdMob builder, and its build() wraps itself in this type.
 */
package com.calrevel.channel.admob;

public class AdMobInterstitialOptions extends AdMobOptions<AdMobInterstitialOptions.Builder> {
    public AdMobInterstitialOptions(AdMobInterstitialOptions.Builder builder) {
        super(builder);
    }

    public static class Builder extends AdMobOptions$Builder<AdMobInterstitialOptions, AdMobInterstitialOptions.Builder> {
        @Override
        public AdMobInterstitialOptions build() {
            return new AdMobInterstitialOptions(this);
        }
    }
}
