package com.calrevel.channel.fan;

import com.calrevel.options.GenericOptions$Builder;

/**
 * Builds FANInterstitialOptions and keeps this builder type through chained setters.
 */
public class FANInterstitialOptions$Builder extends GenericOptions$Builder<FANInterstitialOptions, FANInterstitialOptions$Builder>{

    @Override
    public FANInterstitialOptions build() {
        return new FANInterstitialOptions(this);
    }
}
