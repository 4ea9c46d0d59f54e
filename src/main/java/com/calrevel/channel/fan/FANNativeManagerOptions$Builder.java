/*
 * Builds FANNativeManagerOptions by passing itself, with the settings made through the inherited
 * builder methods, to that constructor.
 */
package com.calrevel.channel.fan;

import com.calrevel.options.GenericNativeAdManagerOptions;

public class FANNativeManagerOptions$Builder extends GenericNativeAdManagerOptions.Builder<FANNativeManagerOptions, FANNativeManagerOptions$Builder>{

    @Override
    public FANNativeManagerOptions build() {
        return new FANNativeManagerOptions(this);
    }
}
