package com.calrevel.options;

import com.calrevel.Channel;
import com.calrevel.GenericAd;

/**
 * The load result every ad format reports, for the ad of type G.
 */
public interface GenericAdListener<G extends GenericAd> {

  /**
   * G ties each format's listener to that format's own ad base class.
   */
  void onAdLoaded(G ad);

  void onAdFailedToLoad(G ad, Channel channel, String errorMessage, int errorCode);
}
