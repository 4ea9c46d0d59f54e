/*
 * Dialog options type that adds nothing to MatrixNativeAdViewOptions; its protected constructor
 * takes the dialog options builder.
 */
package com.calrevel.nativead.dialog;

import com.calrevel.nativead.MatrixNativeAdViewOptions;

public class MatrixNativeAdDialogOptions extends MatrixNativeAdViewOptions {

    protected MatrixNativeAdDialogOptions(MatrixNativeAdDialogOptions$Builder builder) {
        super(builder);
    }

}
