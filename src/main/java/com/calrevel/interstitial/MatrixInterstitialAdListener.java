package com.calrevel.interstitial;

import com.calrevel.options.GenericAdListener;

/**
 * Interstitial events on top of the load result; dismissed is when the user closes the shown ad.
 */
public interface MatrixInterstitialAdListener extends GenericAdListener<GenericInterstitialAd> {

    void onAdClicked(GenericInterstitialAd ad);

    void onAdImpression(GenericInterstitialAd ad);

    void onAdDismissed(GenericInterstitialAd ad);
}
