package unnamed;

import android.view.View;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import vpn.client.activity.HomeGiftActivity;

/**
 * Rewarded video listener of the home gift screen: a loaded video turns the loading button into
 * the watch button, a finished one marks the reward for onResume to show, and a closed one loads
 * the next video.
 */
public class RewardedVideoListener implements RewardedVideoAdListener {

    final HomeGiftActivity activity;

    public RewardedVideoListener(HomeGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        activity.btnLoading.setVisibility(View.GONE);
        activity.btnWatchVideoReward.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Only sets a flag; the dialog waits for onResume, after the video screen has closed.
        HomeGiftActivity.setShouldShowReward(activity, true);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // A new video is requested on every close, so one can be ready for the next watch; a
        // failed load changes no button.
        HomeGiftActivity.requestRewardAd(activity);
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
