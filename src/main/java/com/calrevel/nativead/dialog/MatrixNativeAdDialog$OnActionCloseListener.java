/*
 * Callback run by CloseIconClickListener before it dismisses the dialog.
 */
package com.calrevel.nativead.dialog;

public interface MatrixNativeAdDialog$OnActionCloseListener {

	void onActionClose();
}
