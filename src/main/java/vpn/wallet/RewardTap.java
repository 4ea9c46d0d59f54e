/*
 * Runs the tap reward. It loads a TapAd as the primary ad and an InterstitialAd2 as a fallback,
 * and it allows a show only when the exact and device days match and a daily show limit is not
 * exceeded. load starts the time sync and both ad loads. Ad callbacks then drive onAdLoaded,
 * onAdOpened, onAdFailed and onAdClosed, which call the RewardVideoCallback's onShow, onHide and
 * onComplete. A show requested through setShow before loading finishes runs two seconds after
 * onAdLoaded, and the exact and device days are refreshed on load and on every onResume.
 */
package vpn.wallet;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import unnamed.AdError;
import unnamed.InterstitialAdListener;
import unnamed.InterstitialAd2;

import vpn.wallet.database.WalletHistory;
import vpn.wallet.database.WalletHistoryViewModel;

public class RewardTap extends RewardDialog {

    private final String tag = "RewardTap";

    private RewardVideoCallback listener;
    TapAd tapAd;
    boolean showPending = false;
    private InterstitialAd2 rewardAd;
    /**
     * exactTime and deviceTime stay 0 until the first DateUtil answer; show treats 0 as unknown.
     */
    private int exactTime;
    private int deviceTime;
    private DateCheckDialog timeLimiter;
    /**
     * Assigned a random value when an ad opens; 0 until then.
     */
    private int earningPoint;
    private Runnable retryTask;
    private Handler handler;

    RewardTap(Context context, WalletHistoryViewModel store, RewardVideoCallback listener) {
        super(context, store);
        this.listener = listener;
    }

    private void setTimes(final int exactTime, final int deviceTime) {
        this.exactTime = exactTime;
        this.deviceTime = deviceTime;
    }

    private void loadRewardAd() {
        try{
            // the fallback ad class may be absent from the build
            Class.forName("unnamed.InterstitialAd2");
            // The retry runnable and the handler are built once and reused. A no-argument Handler
            // binds to the looper of the calling thread.
            if(retryTask == null){
                retryTask = () -> showRewardAd();
            }
            if(handler == null){
                handler = new Handler();
            }
            // A repeat call does not rebuild the fallback ad; it only schedules another loadAd one
            // second later.
            if(rewardAd != null){
                handler.postDelayed(retryTask, 1000L);
                return;
            }
            rewardAd = new InterstitialAd2(context, "wallet_tap").setOptions(new InterstitialAdListener() {
                @Override
                public void onError(InterstitialAd2 baseAd, AdError adError) {
                    handleError(adError);
                }

                @Override
                public void onAdLoaded(InterstitialAd2 baseAd) {
                    handleLoaded();
                }

                @Override
                public void onAdImpression(InterstitialAd2 baseAd) {
                    handleImpression();
                }

                @Override
                public void onAdClicked(InterstitialAd2 baseAd) {
                }

                @Override
                public void onAdDismissed(InterstitialAd2 interstitialAd) {
                    onAdClosed();
                }

                private void handleError(AdError adError) {
                    Log.i("RewardTap", "onError: " + adError.getCode() + ", " + adError.getMessage());
                    // A fallback error ends the flow only when the primary tap ad has not loaded,
                    // since a loaded primary can still be shown.
                    if (tapAd == null || !tapAd.isLoaded()) {
                        onAdFailed();
                    }
                }

                private void handleLoaded() {
                    RewardTap.this.onAdLoaded();
                }

                private void handleImpression() {
                    onAdOpened();
                }
            });
            // The fallback's loadAd runs one second later on the handler, not right away.
            handler.postDelayed(retryTask, 1000L);
        }catch (Exception ex){
            // Without the fallback class the method quietly does nothing; other exceptions are
            // only printed.
            if(ex instanceof ClassNotFoundException){
                return;
            }
            ex.printStackTrace();
        }
    }

    private void showLoadedAd() {
        // The primary ad wins when both ads are loaded; when neither is loaded, nothing is shown.
        if (tapAd != null && tapAd.isLoaded()) {
            tapAd.showAd();
        } else if (rewardAd != null && rewardAd.isLoaded()) {
            rewardAd.show();
        }
    }

    private void syncExactTime() {
        DateUtil.getExactTime(context, (exactTime, deviceTime) -> setTimes(exactTime, deviceTime));
    }

    private void showRewardAd() {
        rewardAd.loadAd();
    }

    @Override
    final int getRewardType() {
        // This is the reward type stored in the WalletHistory records created here and by
        // SuccessDialog.
        return 3;
    }

    @Override
    final void show() {
        // Before the first time sync arrives, both values are set to the device day, so the day
        // check passes.
        if (exactTime == 0 || deviceTime == 0) {
            exactTime = DateUtil.formatDate(System.currentTimeMillis());
            deviceTime = DateUtil.formatDate(System.currentTimeMillis());
        }
        // Different days mean the device clock disagrees with the exact time, so the date warning
        // is shown instead of an ad.
        if (exactTime != deviceTime) {
            timeLimiter.show();
            return;
        }
        // A limit of -1 skips counting entirely, and 0 falls back to five shows a day.
        int maxNum = VpnWallet.get().getFrequencyTapAd();
        if (maxNum == -1) {
            // no daily limit
            showLoadedAd();
            return;
        } else if (maxNum == 0) {
            // default daily limit
            maxNum = 5;
        }
        // Example with a limit of 5: a stored count of 4 becomes 5, is saved with the current
        // time, and the ad is shown. A stored count of 5 becomes 6, and the failure dialog appears
        // instead. The count is saved before showLoadedAd, whether or not an ad is ready.
        int toDayCount = AdsChecker.getInstance(context).getNumberShowTap();
        toDayCount++;
        if (toDayCount <= maxNum) {
            AdsChecker.getInstance(context).setNumberShowTap(toDayCount);
            AdsChecker.getInstance(context).setDayRewardTapTime(System.currentTimeMillis());
            showLoadedAd();
        } else {
            String msg;
            // A limit of 1 picks the singular text; anything higher picks the plural.
            if (maxNum > 1) {
                msg = context.getString(R.string.vwa_failure_dialog_tap_frequency_plural, maxNum);
            } else {
                msg = context.getString(R.string.vwa_failure_dialog_tap_frequency_singular, maxNum);
            }
            failureDialog.showFailure(msg, context.getString(R.string.vwa_failure_dialog_bt_back), "many_time");
        }
    }

    @Override
    final void onPause() {
        super.onPause();
        if (timeLimiter != null) {
            timeLimiter.dismiss();
        }
    }

    @Override
    final void onResume() {
        super.onResume();
        // Times are fetched again on every resume, so a clock change made while away is caught.
        syncExactTime();
    }

    @Override
    protected int earningPoint() {
        return earningPoint;
    }

    @Override
    protected void init() {
        tapAd = VpnWallet.get().getTapAd();
        timeLimiter = new DateCheckDialog(context);
    }

    @Override
    protected void load() {
        // onShow is called before loading starts, and onAdLoaded later calls onHide.
        if (listener != null) {
            listener.onShow();
        }
        syncExactTime();
        // tapAd is assigned in init, so init must run before load.
        tapAd.loadAd(context, this);
        loadRewardAd();
    }

    public void onAdClosed() {
        if (listener != null) {
            listener.onShow();
        }
        // Within this class, only onAdOpened sets rewarded to true, so closing an ad that never
        // made an impression shows no success dialog.
        if (rewarded) {
            successDialog.show();
        }
    }

    public void onAdLoaded() {
        if (listener != null) {
            listener.onHide();
        }
        // The delay runs on a new Handler bound to the calling thread. showPending is cleared
        // after show, so a pending request runs once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (showPending) {
                    show();
                    showPending = false;
                }
            }
        }, 2 * 1000);
    }

    public void onAdFailed() {
        preferences.setRewardedTap(false);
        // A loaded fallback can still be shown, so onComplete is held back.
        if (rewardAd != null && rewardAd.isLoaded()) {
            return;
        }
        if (listener != null) {
            listener.onComplete();
        }
    }

    public void onAdOpened() {
        earningPoint = VpnWallet.get().getRandomTapPoint();
        // When no reward is available, the points are recorded here at once; otherwise
        // SuccessDialog records them when it closes.
        if (!isRewardAvailable()) {
            final WalletHistory result = new WalletHistory(0, getRewardType(), false, earningPoint);
            store.recordTransaction(result);
        }
        preferences.setRewardedTap(true);
        this.rewarded = true;
    }

    public void setShow(final boolean isShow){
        showPending = isShow;
    }
}
