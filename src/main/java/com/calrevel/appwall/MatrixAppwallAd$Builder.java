/*
 * Builder for appwall ads: it only supplies build(), which passes this builder to the
 * package-private MatrixAppwallAd constructor.
 */
package com.calrevel.appwall;

import android.content.Context;

import com.calrevel.MatrixAd;
import com.calrevel.options.GenericAdListener;

public class MatrixAppwallAd$Builder extends MatrixAd.Builder<MatrixAppwallAd, MatrixAppwallAd$Builder, GenericAdListener> {

    public MatrixAppwallAd$Builder(Context context) {
        super(context);
    }

    @Override
    public MatrixAppwallAd build() {
        return new MatrixAppwallAd(this);
    }
}
