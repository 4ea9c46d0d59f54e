/*
 * Copies a native-manager builder's two format flags and its device list into private fields after
 * the generic superclass reads its own settings from the same builder; only getters follow.
 */
package com.calrevel.channel.admob;

import com.calrevel.options.GenericNativeAdManagerOptions;

import java.util.List;

public class AdMobNativeManagerOptions extends GenericNativeAdManagerOptions {

    private boolean enabledAppInstall;
    private boolean enabledContent;
    private List<String> deviceList;

    public AdMobNativeManagerOptions(AdMobNativeManagerOptions$Builder builder) {
        super(builder);
        enabledAppInstall = builder.enabledAppInstall;
        enabledContent = builder.enabledContent;
        // Only the reference is copied, so the builder and every options object it built share one
        // list.
        deviceList = builder.deviceList;
    }

    public List<String> getDeviceList() {
        return deviceList;
    }

    public boolean isEnabledAppInstall() {
        return enabledAppInstall;
    }

    public boolean isEnabledContent() {
        return enabledContent;
    }
}
