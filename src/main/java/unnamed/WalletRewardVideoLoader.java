package unnamed;

import android.content.Context;
import android.util.Base64;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import vpn.wallet.RewardVideoLoader;

/**
 * The wallet's rewarded video: the wallet hands in the ad, which is loaded with the app's rewarded
 * unit, and it is shown while the remote config allows rewarded video and ads are not removed.
 */
public class WalletRewardVideoLoader implements RewardVideoLoader {

    public WalletRewardVideoLoader(Context context) {
    }

    @Override
    public void loadAd(RewardedVideoAd rewardedVideoAd) {
        // The unit id is stored Base64-encoded and decoded on every load, and each load builds a
        // fresh request.
        rewardedVideoAd.loadAd(new String(Base64.decode("Y2EtYXBwLXB1Yi05ODEwMzQ5OTE2Mzg0MTkwLzQ3Mjk4MjU1Nzg=", Base64.DEFAULT)), new AdRequest.Builder().build());
    }

    @Override
    public boolean shouldShowReward() {
        // Only the remote config switch is checked here.
        return AdConfig.getInstance().isAdEnabled("reward_video_live");
    }
}
