package com.dalvetix.speedtest;

import android.content.Context;

/**
 * The external address lookup, read for the position ("lat", "lon") of the address.
 */
public class ExternalIPAndLocation extends ExternalIP {

    /**
     * Adds nothing to ExternalIP; the result maps are the same.
     */
    public ExternalIPAndLocation(Context context) {
        super(context);
    }
}
