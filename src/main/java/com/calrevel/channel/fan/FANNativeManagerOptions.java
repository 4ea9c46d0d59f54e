/*
 * Settings for FANNativeManagerCalreVel, which reads its ad unit id, enabled flag and ad count
 * from here. All of these values come from the builder.
 */
package com.calrevel.channel.fan;

import com.calrevel.options.GenericNativeAdManagerOptions;

public class FANNativeManagerOptions extends GenericNativeAdManagerOptions {

    /**
     * Constructor
     *
     * @param builder {@link FANNativeManagerOptions$Builder}
     */
    public FANNativeManagerOptions(FANNativeManagerOptions$Builder builder) {
        super(builder);
    }
}
