package com.calrevel.channel.fan;

import com.calrevel.options.GenericOptions$Builder;

/**
 * Builds FANNativeOptions from the shared builder fields.
 */
public class FANNativeOptions$Builder extends GenericOptions$Builder<FANNativeOptions, FANNativeOptions$Builder>{

    @Override
    public FANNativeOptions build() {
        return new FANNativeOptions(this);
    }
}
