/*
 * Holds the ad unit id and enabled flag read by FANNativeCalreVel. It adds no fields, and its
 * nested Builder's build() passes itself to the constructor, which hands it to the base class.
 */
package com.calrevel.channel.fan;

import com.calrevel.options.GenericOptions;

public final class FANNativeOptions extends GenericOptions {

    /**
     * Constructor
     * @param builder {@link FANNativeOptions.Builder}
     */
    public FANNativeOptions(FANNativeOptions.Builder builder) {
        super(builder);
    }

    public static class Builder extends GenericOptions.Builder<FANNativeOptions, FANNativeOptions.Builder>{

        @Override
        public FANNativeOptions build() {
            return new FANNativeOptions(this);
        }
    }
}
