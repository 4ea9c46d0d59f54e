/*
 * Builds a MatrixNativeAdManager. Its constructor is package-private, so code outside this package
 * gets an instance through build, which passes the configured builder to it.
 */
package com.calrevel.nativeadmanager;

import android.content.Context;

import com.calrevel.MatrixAd;

public class MatrixNativeAdManager$Builder extends MatrixAd.Builder<MatrixNativeAdManager, MatrixNativeAdManager$Builder, MatrixNativeAdManagerListener> {

    public MatrixNativeAdManager$Builder(Context context) {
        super(context);
    }

    @Override
    public MatrixNativeAdManager build() {
        return new MatrixNativeAdManager(this);
    }

}
