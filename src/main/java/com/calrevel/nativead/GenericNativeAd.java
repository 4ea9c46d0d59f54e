package com.calrevel.nativead;

import android.content.Context;

import com.calrevel.GenericAd;

/**
 * Base for a channel's native ad; MatrixNativeAdView draws it through the channel's ad mapper.
 */
public abstract class GenericNativeAd extends GenericAd<MatrixNativeAdListener> {

  protected GenericNativeAd(Context context, String adUnitId, boolean isEnabled,
      MatrixNativeAdListener listener) {
    super(context, adUnitId, isEnabled, listener);
  }
}
