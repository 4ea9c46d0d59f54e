package unnamed;

import com.calrevel.Channel;
import com.calrevel.interstitial.GenericInterstitialAd;
import com.calrevel.interstitial.MatrixInterstitialAdListener;

import vpn.client.activity.NewSplashActivity;

/**
 * The splash interstitial's outcome: a failed load lets the splash skip its ad, a shown ad counts
 * toward the daily splash limit, and closing it opens MainActivity.
 */
public final class SplashInterstitialListener implements MatrixInterstitialAdListener {

    final NewSplashActivity activity;

    public SplashInterstitialListener(NewSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(GenericInterstitialAd ad) {
    }

    @Override
    public void onAdFailedToLoad(GenericInterstitialAd ad, Channel channel, String errorMessage, int errorCode) {
        // This only sets the skip flag; MainActivity is not opened from here on a failed load.
        NewSplashActivity.setSkipAds(activity, true);
    }

    @Override
    public void onAdClicked(GenericInterstitialAd ad) {
    }

    @Override
    public void onAdImpression(GenericInterstitialAd ad) {
        AppPrefs prefs = NewSplashActivity.getAppPreferences(activity);
        // The count rises on impression, so an ad that loads but never shows does not use up the
        // daily limit.
        prefs.setFrequencyShowAdSplash(prefs.getFrequencyShowAdSplash() + 1);
    }

    @Override
    public void onAdDismissed(GenericInterstitialAd ad) {
        // Dismissal is the only callback here that opens MainActivity.
        NewSplashActivity.openMain(activity);
    }
}
