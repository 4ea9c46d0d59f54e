/*
 * Builder for banner ads that adds an optional MatrixBannerAdView to the shared MatrixAd settings;
 * MatrixBannerAd copies that view when it is constructed.
 */
package com.calrevel.banner;

import android.content.Context;

import com.calrevel.MatrixAd;

public class MatrixBannerAd$Builder extends MatrixAd.Builder<MatrixBannerAd, MatrixBannerAd$Builder, MatrixBannerAdListener> {
    /**
     * Package-private so MatrixBannerAd can read it directly; it stays null when setAdView is
     * never called.
     */
    MatrixBannerAdView adView;

    public MatrixBannerAd$Builder(Context context) {
        super(context);
    }

    public MatrixBannerAd$Builder setAdView(MatrixBannerAdView adView) {
        this.adView = adView;
        return this;
    }

    @Override
    public MatrixBannerAd build() {
        return new MatrixBannerAd(this);
    }
}
