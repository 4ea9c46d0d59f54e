/*
 * Taps on the close icon run the builder's close callback, then dismiss the dialog if it is
 * showing.
 */
package com.calrevel.nativead.dialog;

import android.view.View;

import com.calrevel.CalreVelLogger;

class CloseIconClickListener implements View.OnClickListener {

	final MatrixNativeAdDialog adDialog;

	CloseIconClickListener(MatrixNativeAdDialog adDialog) {
		this.adDialog = adDialog;
	}

	@Override
	public void onClick(View view) {
		try {
			// The order matches the body listener: callback first, then dismiss. A callback that
			// throws leaves the dialog open, and its exception is only logged.
			if (adDialog.builder != null && adDialog.builder.actionCloseListener != null) {
				adDialog.builder.actionCloseListener.onActionClose();
			}
			if (adDialog.dialog != null && adDialog.dialog.isShowing()) {
				adDialog.dialog.dismiss();
			}
		} catch (Exception ex) {
			CalreVelLogger.getInstance(adDialog.context).log(ex);
		}
	}
}
