/*
 * Base options for AdMob channels: after the generic superclass reads its settings, the
 * constructor keeps the builder's device list reference, which defaults to an empty list.
 */
package com.calrevel.channel.admob;

import com.calrevel.options.GenericOptions;

import java.util.List;

public class AdMobOptions<B extends AdMobOptions$Builder> extends GenericOptions<AdMobOptions$Builder> {

    private List<String> deviceList;

    public AdMobOptions(B builder) {
        super(builder);
        deviceList = builder.deviceList;
    }

    public List<String> getDeviceList() {
        return deviceList;
    }
}
