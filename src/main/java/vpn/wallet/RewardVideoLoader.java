/*
 * Contract for a loader that is given a RewardedVideoAd to load and reports whether a reward
 * should be shown.
 */
package vpn.wallet;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public interface RewardVideoLoader {

    void loadAd(RewardedVideoAd rewardedVideoAd);

    boolean shouldShowReward();
}
