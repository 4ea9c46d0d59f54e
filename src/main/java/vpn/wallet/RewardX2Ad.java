/*
 * Runs the double-points ad for a reward dialog. load() asks the wallet's reward video loader to
 * load a rewarded video. If the InterstitialAd2 class is present, it also posts a fallback
 * interstitial load one second later. show() stores the host's earning points in AdsChecker, then
 * plays the rewarded video if it is loaded, else the fallback, else shows a toast. A load event,
 * direct or through RewardX2AdListener, schedules RewardX2ShowTask three seconds later. The reward
 * and close events record history and, after a reward, show a success dialog with the doubled
 * points.
 */
package vpn.wallet;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import unnamed.InterstitialAd2;

import vpn.wallet.database.WalletHistory;

public final class RewardX2Ad implements RewardedVideoAdListener {
    private RewardDialog host;
    /**
     * Set by onRewarded and cleared by onRewardedVideoAdClosed; it tells a finished ad apart from
     * one closed early.
     */
    private boolean rewarded = false;
    private RewardedVideoAd rewardedVideoAd;
    private final String logTag = "RewardX2";
    /**
     * Package-visible so that RewardX2ShowTask can read and clear it.
     */
    boolean showPending = false;
    private Handler handler;
    private InterstitialAd2 fallbackAd;
    private Runnable pollTask;


    RewardX2Ad(RewardDialog dialog) {
        this.host = dialog;
    }

    public final void load() {
        RewardVideoLoader videoLoader = VpnWallet.get().getRewardVideoLoader();
        if (videoLoader != null) {
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(host.context);
            rewardedVideoAd.setRewardedVideoAdListener(this);
            videoLoader.loadAd(rewardedVideoAd);
        }
        loadFallbackAd(host.context);
    }


    /**
     * The Class.forName probe makes the fallback optional: a missing class returns quietly and
     * other exceptions are printed. When the fallback already exists, only the delayed load is
     * posted again.
     */
    private void loadFallbackAd(Context context) {
        try {
            Class.forName("unnamed.InterstitialAd2");
            if (pollTask == null) pollTask = this::lockFallbackAd;
            if (handler == null) handler = new Handler();
            if (fallbackAd != null) {
                handler.postDelayed(pollTask, 1000);
                return;
            }
            fallbackAd = new InterstitialAd2(context, "wallet_x2")
                    .setOptions(new RewardX2AdListener(this));
            handler.postDelayed(pollTask, 1000);
        } catch (Exception e) {
            if (e instanceof ClassNotFoundException) return;
            e.printStackTrace();
        }
    }

    private void lockFallbackAd() {
        fallbackAd.loadAd();
    }

    public final void setShowPending(boolean showPending) {
        this.showPending = showPending;
    }

    public final void show() {
        Log.i(logTag, "show: " + host.earningPoint());
        if (rewardedVideoAd != null) {
            rewardedVideoAd.setRewardedVideoAdListener(this);
        }
        // The points are saved before the ad plays because the callbacks run later and read them
        // back: an earning of 40 here is recorded as 80 by onRewarded.
        AdsChecker.getInstance(host.context).setPointReceive(host.earningPoint());
        if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
            Log.i(logTag, "show: [1]");
            rewardedVideoAd.show();
        } else if (fallbackAd != null && fallbackAd.isLoaded()) {
            Log.i(logTag, "show: [2]");
            fallbackAd.show();
        } else {
            Toast.makeText(host.context, R.string.vwa_reward_x2_not_ads, Toast.LENGTH_SHORT).show();
        }
    }

    public final boolean isReady() {
        return (rewardedVideoAd != null && rewardedVideoAd.isLoaded())
                || (fallbackAd != null && fallbackAd.isLoaded());
    }

    @Override
    public final void onRewardedVideoAdLoaded() {
        // Both ad sources report loads here. Replacing the handler does not cancel tasks already
        // posted, so each load adds its own delayed show check.
        handler = new Handler();
        handler.postDelayed(new RewardX2ShowTask(this), 3000);
    }

    @Override
    public final void onRewardedVideoAdOpened() {

    }

    @Override
    public final void onRewardedVideoStarted() {

    }

    @Override
    public final void onRewardedVideoAdClosed() {
        // After a reward, the last-earn flag is cleared, the double-points time is stamped and a
        // success dialog shows twice the saved points. Without a reward, only a non-doubled
        // history entry with the saved points is recorded.
        if (rewarded) {
            rewarded = false;
            AdsChecker.getInstance(host.context).setLastEarnPoint(false);
            AdsChecker.getInstance(host.context).setDayX2PointTime(System.currentTimeMillis()); // save time
            new SuccessDialog(host.context,
                    AdsChecker.getInstance(host.context).getPointReceive() * 2).show();
        } else {
            int currentPoint = AdsChecker.getInstance(host.context).getPointReceive();
            host.store.recordTransaction(new WalletHistory(0, host.getRewardType(), false, currentPoint));
        }
    }

    @Override
    public final void onRewarded(RewardItem rewardItem) {
        // Records the doubled history entry before the close event arrives; the RewardItem is
        // never read, which lets the fallback pass null.
        int currentPoint = AdsChecker.getInstance(host.context).getPointReceive();
        host.store.recordTransaction(new WalletHistory(0, host.getRewardType(), true, currentPoint * 2));
        rewarded = true;
    }

    @Override
    public final void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public final void onRewardedVideoAdFailedToLoad(int errorCode) {
        Log.i(logTag, "onRewardedVideoAdFailedToLoad: " + errorCode);
    }

    @Override
    public final void onRewardedVideoCompleted() {

    }
}
