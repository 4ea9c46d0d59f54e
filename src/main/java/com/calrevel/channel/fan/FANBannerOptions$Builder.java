/*
 * Builds FANBannerOptions by passing itself, with its inherited settings, to that constructor.
 */
package com.calrevel.channel.fan;

import com.calrevel.options.GenericOptions;

public class FANBannerOptions$Builder extends GenericOptions.Builder<FANBannerOptions, FANBannerOptions$Builder>{

    @Override
    public FANBannerOptions build() {
        return new FANBannerOptions(this);
    }
}
