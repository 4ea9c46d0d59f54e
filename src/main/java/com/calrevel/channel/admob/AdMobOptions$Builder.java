/*
 * Base builder holding the device list for AdMob option types; B is the concrete builder, so
 * chained setters keep its type through an unchecked cast.
 */
package com.calrevel.channel.admob;

import com.calrevel.options.GenericOptions;

import java.util.Collections;
import java.util.List;

public abstract class AdMobOptions$Builder<A extends AdMobOptions, B extends AdMobOptions$Builder>
        extends GenericOptions.Builder<A, B> {

    protected List<String> deviceList = Collections.emptyList();

    public B setDeviceList(List<String> deviceList) {
        this.deviceList = deviceList;
        return (B) this;
    }
}
