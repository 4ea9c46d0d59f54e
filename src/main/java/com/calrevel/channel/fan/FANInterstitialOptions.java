/*
 * Holds the ad unit id and enabled flag read by FANInterstitialCalreVel. It adds no fields of its
 * own, and its nested Builder's build() passes itself to the constructor for the base class.
 */
package com.calrevel.channel.fan;

import com.calrevel.options.GenericOptions;

public final class FANInterstitialOptions extends GenericOptions {

    /**
     * Constructor
     * @param builder {@link FANInterstitialOptions.Builder}
     */
    public FANInterstitialOptions(FANInterstitialOptions.Builder builder) {
        super(builder);
    }

    public static class Builder extends GenericOptions.Builder<FANInterstitialOptions, FANInterstitialOptions.Builder>{

        @Override
        public FANInterstitialOptions build() {
            return new FANInterstitialOptions(this);
        }
    }
}
