/*
 * Callback run by BodyClickListener before it dismisses the dialog.
 */
package com.calrevel.nativead.dialog;

public interface MatrixNativeAdDialog$OnActionEnterListener {

	void onActionEnter();
}
