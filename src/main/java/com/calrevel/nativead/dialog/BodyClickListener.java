/*
 * Taps on the dialog body run the builder's enter callback, then dismiss the dialog if it is
 * showing.
 */
package com.calrevel.nativead.dialog;

import android.view.View;

import com.calrevel.CalreVelLogger;

class BodyClickListener implements View.OnClickListener {

	final MatrixNativeAdDialog adDialog;

	BodyClickListener(MatrixNativeAdDialog adDialog) {
		this.adDialog = adDialog;
	}

	@Override
	public void onClick(View view) {
		try {
			// The callback is read from the builder at click time. If it throws, the dismiss below
			// is skipped and the error is logged instead.
			if (adDialog.builder != null && adDialog.builder.actionEnterListener != null) {
				adDialog.builder.actionEnterListener.onActionEnter();
			}
			if (adDialog.dialog != null && adDialog.dialog.isShowing()) {
				adDialog.dialog.dismiss();
			}
		} catch (Exception ex) {
			CalreVelLogger.getInstance(adDialog.context).log(ex);
		}
	}
}
