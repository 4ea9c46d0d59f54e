package com.calrevel.banner;

import com.calrevel.options.GenericAdListener;

/**
 * Banner events on top of the load result.
 */
public interface MatrixBannerAdListener extends GenericAdListener<GenericBannerAd> {

    /**
     * Each event hands back the channel's GenericBannerAd that raised it.
     */
    void onAdImpression(GenericBannerAd ad);

    void onAdClicked(GenericBannerAd ad);

    void onAdDismissed(GenericBannerAd ad);
}
