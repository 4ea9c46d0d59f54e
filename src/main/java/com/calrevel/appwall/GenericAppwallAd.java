package com.calrevel.appwall;

import android.content.Context;

import com.calrevel.GenericAd;
import com.calrevel.options.GenericAdListener;

/**
 * Base for a channel's appwall ad.
 */
public abstract class GenericAppwallAd extends GenericAd<GenericAdListener> {

    /**
     * Passes no enabled flag, unlike the banner, interstitial and native bases.
     */
    protected GenericAppwallAd(Context context, String adUnitId, GenericAdListener listener) {
        super(context, adUnitId, listener);
    }
}
