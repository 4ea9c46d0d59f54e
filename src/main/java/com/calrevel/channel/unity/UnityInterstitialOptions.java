package com.calrevel.channel.unity;

import com.calrevel.options.GenericOptions;

/**
 * Unity interstitial options: the placement id as ad unit id and the enabled flag.
 */
public final class UnityInterstitialOptions extends GenericOptions {

    public UnityInterstitialOptions(UnityInterstitialOptions.Builder builder) {
        super(builder);
    }

    /**
     * Adds nothing of its own; the self type lets inherited setters return this builder.
     */
    public static class Builder extends GenericOptions.Builder<UnityInterstitialOptions, UnityInterstitialOptions.Builder> {

        @Override
        public UnityInterstitialOptions build() {
            return new UnityInterstitialOptions(this);
        }
    }
}
