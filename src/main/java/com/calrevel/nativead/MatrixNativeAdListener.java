package com.calrevel.nativead;

import com.calrevel.options.GenericAdListener;

/**
 * Native ad events on top of the load result.
 */
public interface MatrixNativeAdListener extends GenericAdListener<GenericNativeAd> {

  void onAdClicked(GenericNativeAd ad);

  void onAdImpression(GenericNativeAd ad);
}
