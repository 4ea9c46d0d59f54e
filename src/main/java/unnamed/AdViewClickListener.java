/*
 * View click listener that forwards a tap on a rendered ad view to
 * CpInterstitialActivity.handleClick with the ad bound at construction. AdClickCallback makes the
 * same call through ClickCallback.
 */
package unnamed;

import android.view.View;

import app.alvitia.interstitial.CpInterstitialActivity;

public final class AdViewClickListener implements View.OnClickListener {

    final CpInterstitialActivity activity;
    final AdInfo ad;

    public AdViewClickListener(CpInterstitialActivity cpInterstitialActivity, AdInfo ad) {
        this.activity = cpInterstitialActivity;
        this.ad = ad;
    }

    @Override
    public final void onClick(View view) {
        CpInterstitialActivity.handleClick(
                this.activity,
                this.ad
        );
    }
}
