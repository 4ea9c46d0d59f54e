package com.calrevel.channel.admob;

public class AdMobNativeOptions extends AdMobOptions<AdMobNativeOptions$Builder> {

    /**
     * Adds no fields of its own; everything comes from the shared AdMob options.
     */
    public AdMobNativeOptions(AdMobNativeOptions$Builder builder) {
        super(builder);
    }

}
