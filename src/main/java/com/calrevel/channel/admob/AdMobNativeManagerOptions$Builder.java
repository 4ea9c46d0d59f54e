/*
 * Gathers AdMob native-manager settings through chained setters and passes itself to the options
 * constructor on build(), which reads the package-private fields directly.
 */
package com.calrevel.channel.admob;

import com.calrevel.options.GenericNativeAdManagerOptions;

import java.util.Collections;
import java.util.List;

public class AdMobNativeManagerOptions$Builder extends GenericNativeAdManagerOptions.Builder<AdMobNativeManagerOptions, AdMobNativeManagerOptions$Builder> {

    boolean enabledAppInstall = true;
    boolean enabledContent = true;
    List<String> deviceList = Collections.emptyList();

    @Override
    public AdMobNativeManagerOptions build() {
        return new AdMobNativeManagerOptions(this);
    }

    public AdMobNativeManagerOptions$Builder setDeviceList(List<String> deviceList) {
        // Stores the caller's list reference as given, so null is accepted and later changes to
        // that list show up in any options already built.
        this.deviceList = deviceList;
        return this;
    }

    public AdMobNativeManagerOptions$Builder setEnabledAppInstall(boolean enabled) {
        this.enabledAppInstall = enabled;
        return this;
    }

    public AdMobNativeManagerOptions$Builder setEnabledContent(boolean enabled) {
        this.enabledContent = enabled;
        return this;
    }
}
