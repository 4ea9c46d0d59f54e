/*
 * Maps fallback interstitial events onto RewardX2Ad's rewarded-video callbacks. A load triggers
 * the same delayed show check, an impression counts as the reward and a dismissal runs the close
 * handling. Clicks are ignored and errors are only logged under the RewardX2 tag. The impression
 * sets rewarded before the dismissal arrives, so the close handler takes its rewarded branch.
 */
package vpn.wallet;

import android.util.Log;

import unnamed.AdError;
import unnamed.InterstitialAd2;
import unnamed.InterstitialAdListener;

final class RewardX2AdListener implements InterstitialAdListener {
    final RewardX2Ad owner;

    RewardX2AdListener(RewardX2Ad owner) {
        this.owner = owner;
    }

    private void onFallbackLoaded() {
        owner.onRewardedVideoAdLoaded();
    }

    private static void logError(AdError error) {
        Log.i("RewardX2", "onError: " + error.getCode() + ", " + error.getMessage());
    }

    private void grantReward() {
        owner.onRewarded(null);
    }

    @Override
    public final void onAdLoaded(InterstitialAd2 ad) {
        onFallbackLoaded();
    }

    @Override
    public final void onAdClicked(InterstitialAd2 ad) {
    }

    @Override
    public final void onAdDismissed(InterstitialAd2 iad) {
        owner.onRewardedVideoAdClosed();
    }

    @Override
    public final void onAdImpression(InterstitialAd2 ad) {
        grantReward();
    }

    @Override
    public final void onError(InterstitialAd2 ad, AdError error) {
        logError(error);
    }
}
