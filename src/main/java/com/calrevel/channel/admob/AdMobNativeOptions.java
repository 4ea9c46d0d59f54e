/*
 * Gives AdMob native placements their own options type with no added fields; the Builder's type
 * arguments make inherited setters like setDeviceList return AdMobNativeOptions.Builder.
 */
package com.calrevel.channel.admob;

public class AdMobNativeOptions extends AdMobOptions<AdMobNativeOptions.Builder> {

    public AdMobNativeOptions(AdMobNativeOptions.Builder builder) {
        super(builder);
    }

    public static class Builder extends AdMobOptions$Builder<AdMobNativeOptions, AdMobNativeOptions.Builder> {

        @Override
        public AdMobNativeOptions build() {
            return new AdMobNativeOptions(this);
        }
    }
}
