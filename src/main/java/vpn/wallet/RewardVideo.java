/*
 * Awards video points from a rewarded video ad, or from an InterstitialAd2 fallback when that
 * class is on the classpath. load() sets up the fallback and hands the rewarded ad to the
 * configured RewardVideoLoader. A loaded callback tells the RewardVideoCallback to hide and may
 * show the ad after a delay if pendingShow is set. A reward sets rewarded and may record history,
 * and the later close callback turns that flag into the success dialog. A load error ends the flow
 * through onComplete only when the other source has nothing loaded.
 */
package vpn.wallet;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import unnamed.AdError;
import unnamed.InterstitialAdListener;
import unnamed.InterstitialAd2;

import vpn.wallet.database.WalletHistory;
import vpn.wallet.database.WalletHistoryViewModel;

/**
 * Rewards from a rewarded video ad, with InterstitialAd2 as a second ad source. Both sources
 * report through the same callbacks.
 */
public final class RewardVideo extends RewardDialog implements RewardedVideoAdListener {
    private final String tag = "RewardVideo";
    RewardedVideoAd rewardedVideoAd;
    RewardVideoCallback listener;

    private InterstitialAd2 adLoader;
    private Handler handler;
    private Runnable pollRunnable;
    private int points;
    /**
     * Set by callers that ask to show before an ad is ready; the loaded callback consumes it.
     */
    boolean pendingShow = false;

    RewardVideo(Context context, WalletHistoryViewModel store, RewardVideoCallback listener) {
        super(context, store);
        this.listener = listener;
    }

    @Override
    final int getRewardType() {
        return 2;
    }

    public final void setPendingShow(boolean pendingShow) {
        this.pendingShow = pendingShow;
    }

    @Override
    final void show() {
        try {
            RewardVideoLoader video = VpnWallet.get().getRewardVideoLoader();
            boolean show = video != null && video.shouldShowReward();

            // The rewarded video is preferred when it is loaded and the loader allows it.
            // Otherwise InterstitialAd2 is shown if loaded, and otherwise nothing happens.
            if (rewardedVideoAd != null && rewardedVideoAd.isLoaded() && show) {
                // Re-registers as listener, as the x2 offer shares this ad instance.
                rewardedVideoAd.setRewardedVideoAdListener(this);
                rewardedVideoAd.show();
            } else if (adLoader != null && adLoader.isLoaded()) {
                adLoader.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    final void onPause() {
        super.onPause();
        rewardedVideoAd.pause(context);
    }

    @Override
    final void onResume() {
        // Resumes only the rewarded ad; the base onResume step, which prepares the success
        // dialog's content, does not run here.
        rewardedVideoAd.resume(context);
    }

    @Override
    protected final int earningPoint() {
        return points;
    }

    @Override
    final void onDestroy() {
        rewardedVideoAd.destroy(context);
    }

    @Override
    protected final void init() {
        // init runs from the base constructor, so listener is still null here; only the ad
        // instance is set up.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.setRewardedVideoAdListener(this);
    }

    @Override
    protected final void load() {
        loadAd();

        RewardVideoLoader loader = VpnWallet.get().getRewardVideoLoader();
        if (loader == null) {
            return;
        }

        // The loader receives the ad instance and requests it; without a loader, only the fallback
        // is prepared.
        loader.loadAd(rewardedVideoAd);
    }

    private void loadAd() {
        try {
            // The fallback ad is only used when its SDK class is present
            Class.forName("unnamed.InterstitialAd2");

            if (pollRunnable == null) {
                pollRunnable = this::checkLoader;
            }

            if (handler == null) {
                // new Handler() binds to the Looper of the calling thread, so loadAd must run on a
                // thread that has one, such as the main thread.
                handler = new Handler();
            }

            // Once the loader exists, each call only schedules another loadAd() one second later.
            if (adLoader != null) {
                handler.postDelayed(pollRunnable, 1000);
                return;
            }

            // Maps InterstitialAd2 events onto the rewarded-video callbacks. An impression counts as a
            // reward.
            InterstitialAdListener listener = new InterstitialAdListener() {
                @Override
                public void onAdLoaded(InterstitialAd2 ad) {
                    onLoaded();
                }

                @Override
                public void onAdImpression(InterstitialAd2 ad) {
                    rewardOnImpression();
                }

                @Override
                public void onAdDismissed(InterstitialAd2 ad) {
                    onRewardedVideoAdClosed();
                }

                @Override
                public void onAdClicked(InterstitialAd2 ad) {

                }

                @Override
                public void onError(InterstitialAd2 ad, AdError adError) {
                    handleError(adError);
                }
            };

            adLoader = new InterstitialAd2(context, "wallet_video")
                    .setOptions(listener);
            // The first fallback request is not made at once but one second later, through
            // checkLoader.
            handler.postDelayed(pollRunnable, 1000);
        } catch (Exception e) {
            // Without the InterstitialAd2 class, the fallback is simply skipped, with nothing logged.
            if (e instanceof ClassNotFoundException) {
                return;
            }

            e.printStackTrace();
        }
    }

    private void checkLoader() {
        adLoader.loadAd();
    }

    private void onLoaded() {
        onRewardedVideoAdLoaded();
    }

    private void handleError(AdError adError) {
        Log.i(tag, "onError: " + adError.getCode() + ", " + adError.getMessage());

        if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
            return;
        }

        if (listener != null) {
            listener.onComplete();
        }
    }

    private void rewardOnImpression() {
        onRewarded(null);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Each new load clears the reward flag from the previous viewing, so a close without a new
        // reward shows no success dialog.
        rewarded = false;
        if (listener != null) {
            listener.onHide();
        }

        // After three seconds, a show that was requested during loading is carried out once and
        // the flag is cleared; if none was requested, the ad just stays loaded.
        new Handler()
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pendingShow) {
                            show();
                            pendingShow = false;
                        }
                    }
                }, 3000);
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        if (listener != null) {
            listener.onShow();
        }

        // Success appears only if onRewarded fired for this ad, either from the rewarded video or
        // from an InterstitialAd2 impression.
        if (rewarded) {
            successDialog.show();
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The RewardItem is ignored and is null on the impression path; the points always come
        // from the wallet's video point setting.
        points = VpnWallet.get().getVideoPoint();
        rewarded = true;

        // Type 2 in the history entry is the same value that getRewardType returns.
        if (!isRewardAvailable()) {
            WalletHistory value = new WalletHistory(0, 2, false, points);
            store.recordTransaction(value);
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Log.i(tag, "onRewardedVideoAdFailedToLoad: " + errorCode);

        // Mirrors handleError: the loaded InterstitialAd2 ad keeps the flow alive.
        if (adLoader != null && adLoader.isLoaded()) {
            return;
        }

        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
