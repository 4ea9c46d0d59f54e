package com.calrevel.nativead;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fills a native ad template from one channel's ad; MatrixNativeAdView loads the mapper the ad's
 * channel names (Channel.getAdMapperClassName).
 */
public abstract class GenericNativeAdMapper {

  /**
   * Puts the ad's headline, body, call to action, icon and media into the template's views and
   * returns the view to show: the template, wrapped as the network needs to count impressions and
   * clicks.
   */
  public abstract View map(GenericNativeAd ad, View template, TextView title, TextView body,
      TextView callToAction, ImageView icon, ViewGroup media);
}
