/*
 * Close button handler that passes the click to CpInterstitialActivity.finishWithClose for the
 * activity given at construction.
 */
package unnamed;

import android.view.View;

import app.alvitia.interstitial.CpInterstitialActivity;

public final class CloseButtonListener implements View.OnClickListener {

    final CpInterstitialActivity activity;

    public CloseButtonListener(CpInterstitialActivity cpInterstitialActivity) {
        this.activity = cpInterstitialActivity;
    }

    @Override
    public final void onClick(View v) {
        CpInterstitialActivity.finishWithClose(this.activity);
    }
}
