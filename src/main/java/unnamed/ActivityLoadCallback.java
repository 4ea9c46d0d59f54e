/*
 * Turns the result of an ad load into actions on the interstitial activity. A failure or an empty
 * result is broadcast as an error event and closes the activity. A loaded ad is reported, tagged
 * with its placement and rendered.
 */
package unnamed;

import android.util.Log;

import app.alvitia.interstitial.CpInterstitialActivity;

public final class ActivityLoadCallback implements AdLoadListener {

    final CpInterstitialActivity activity;
    final String placement;

    public ActivityLoadCallback(CpInterstitialActivity cpInterstitialActivity, String placement) {
        this.activity = cpInterstitialActivity;
        this.placement = placement;
    }

    @Override
    public final void onAdError(AdError adError) {
        CpInterstitialActivity.sendEvent(
                this.activity,
                "app.alvitia.ERROR",
                adError.getCode(),
                adError.getMessage()
        );
        this.activity.finish();
    }

    @Override
    public final void onAdLoaded(AdInfo ad) {
        // A null ad is treated as a failure with code 5, the same value handleBroadcast reads when
        // an error broadcast carries no code.
        if (ad == null) {
            CpInterstitialActivity.sendEvent(
                    this.activity,
                    "app.alvitia.ERROR",
                    5,
                    "Ad has not been loaded"
            );
            this.activity.finish();
        } else {
            Log.i("CpInterstitialActivity", "AD: " + ad);
            CpInterstitialActivity.reportEvent(
                    this.activity,
                    "app.alvitia.LOAD"
            );
            // Must run before renderAd so the rendered ad carries it. buildTrackingLink sends this
            // value as utm_medium, so placement "home" gives "it_home".
            ad.setTrackingInfo(String.format("it_%s", this.placement));
            CpInterstitialActivity.renderAd(
                    this.activity,
                    ad
            );
        }
    }
}
