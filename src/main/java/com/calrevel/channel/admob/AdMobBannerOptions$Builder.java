/*
 * Concrete AdMob options builder whose build() produces AdMobBannerOptions; every setting comes
 * from the generic AdMob builder base.
 */
package com.calrevel.channel.admob;

public class AdMobBannerOptions$Builder extends AdMobOptions$Builder<AdMobBannerOptions, AdMobBannerOptions$Builder> {

    @Override
    public AdMobBannerOptions build() {
        return new AdMobBannerOptions(this);
    }

}
