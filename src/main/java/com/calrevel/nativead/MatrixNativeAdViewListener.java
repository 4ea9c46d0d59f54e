package com.calrevel.nativead;

/**
 * Told when a MatrixNativeAdView has drawn a loaded ad into its template.
 */
public interface MatrixNativeAdViewListener {

  /**
   * Called only after the ad view has replaced the view's earlier content.
   */
  void onAdViewLoaded(MatrixNativeAdView view);
}
