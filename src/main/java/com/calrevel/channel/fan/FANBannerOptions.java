/*
 * Settings read by FANBannerCalreVel: the ad unit id and enabled flag, both handed over through
 * the builder.
 */
package com.calrevel.channel.fan;

import com.calrevel.options.GenericOptions;

public class FANBannerOptions extends GenericOptions<FANBannerOptions$Builder> {


    /**
     * Constructor
     * @param builder {@link FANBannerOptions$Builder}
     */
    public FANBannerOptions(FANBannerOptions$Builder builder) {
        super(builder);
    }
}
