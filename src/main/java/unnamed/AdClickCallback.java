/*
 * Adapts ClickCallback to the activity's click handling: each click passes the ad given at
 * construction to CpInterstitialActivity.handleClick.
 */
package unnamed;

import app.alvitia.interstitial.CpInterstitialActivity;

public final class AdClickCallback implements ClickCallback {

    final CpInterstitialActivity activity;
    final AdInfo ad;

    public AdClickCallback(CpInterstitialActivity cpInterstitialActivity, AdInfo adInfo) {
        this.activity = cpInterstitialActivity;
        this.ad = adInfo;
    }

    @Override
    public final void onClick() {
        CpInterstitialActivity.handleClick(
                this.activity,
                this.ad
        );
    }
}
