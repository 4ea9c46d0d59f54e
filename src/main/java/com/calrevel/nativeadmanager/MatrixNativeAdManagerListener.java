package com.calrevel.nativeadmanager;

import com.calrevel.options.GenericAdListener;

/**
 * Native ad manager events on top of the load result, which comes once a whole batch has loaded.
 */
public interface MatrixNativeAdManagerListener extends GenericAdListener<GenericNativeManagerAd> {

    /**
     * Click and impression events carry the GenericNativeManagerAd that raised them.
     */
    void onAdClicked(GenericNativeManagerAd ad);

    void onAdImpression(GenericNativeManagerAd ad);
}
