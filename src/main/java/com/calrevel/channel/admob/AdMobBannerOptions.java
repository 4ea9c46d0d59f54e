/*
 * Banner-specific AdMob options type that adds no fields to its AdMob options base.
 */
package com.calrevel.channel.admob;

public class AdMobBannerOptions extends AdMobOptions<AdMobBannerOptions$Builder> {
    public AdMobBannerOptions(AdMobBannerOptions$Builder builder) {
        super(builder);
    }
}
