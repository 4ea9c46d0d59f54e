package com.calrevel.channel.admob;

public class AdMobNativeOptions$Builder extends AdMobOptions$Builder<AdMobNativeOptions, AdMobNativeOptions$Builder> {

    @Override
    public AdMobNativeOptions build() {
        // Passes this builder so the options keep its device list.
        return new AdMobNativeOptions(this);
    }
}
