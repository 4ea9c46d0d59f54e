package com.calrevel.banner;

import android.content.Context;
import android.view.View;

import com.calrevel.GenericAd;

/**
 * Base for a channel's banner ad, whose network view MatrixBannerAdView shows.
 */
public abstract class GenericBannerAd extends GenericAd<MatrixBannerAdListener> {

    protected GenericBannerAd(Context context, String adUnitId, boolean isEnabled, MatrixBannerAdListener listener) {
        super(context, adUnitId, isEnabled, listener);
    }

    /**
     * MatrixBannerAdView adds this view at full width with wrapped height.
     */
    public abstract View getAdView();
}
