/*
 * Builder for MatrixNativeAdDialogOptions. All settings come from the MatrixNativeAdViewOptions
 * builder it extends; build wraps them in the dialog options type.
 */
package com.calrevel.nativead.dialog;

import android.content.Context;

import com.calrevel.nativead.MatrixNativeAdViewOptions;

public class MatrixNativeAdDialogOptions$Builder extends MatrixNativeAdViewOptions.Builder<MatrixNativeAdDialogOptions$Builder, MatrixNativeAdDialogOptions> {

    public MatrixNativeAdDialogOptions$Builder(Context context) {
        super(context);
    }

    @Override
    public MatrixNativeAdDialogOptions build() {
        return new MatrixNativeAdDialogOptions(this);
    }
}
