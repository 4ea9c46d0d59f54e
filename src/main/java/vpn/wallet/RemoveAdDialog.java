/*
 * Lets the user spend points to turn off ads. init builds a RemoveAdsDialog controller whose
 * callback is subscribeRemoveAd. That callback reads the point balance from store and hands it to
 * a RemoveAdsObserver, which records the spend. show opens the controller when no ad removal is
 * active; otherwise it shows how long the current removal has left.
 */
package vpn.wallet;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import vpn.wallet.database.Script;
import vpn.wallet.database.WalletHistoryViewModel;

public final class RemoveAdDialog extends RewardDialog {

    /**
     * Each subscription made by RemoveAdsObserver is added here through onSubscribe.
     */
    final CompositeDisposable disposables = new CompositeDisposable();
    RemoveAdsDialog removeAdController;

    RemoveAdDialog(Context context, WalletHistoryViewModel viewModel) {
        super(context, viewModel);
    }

    /**
     * The controller calls this with the chosen price and length. The observer's constructor takes
     * timeUnit before duration, the reverse of this method's parameter order.
     */
    private void subscribeRemoveAd(int requiredPoint, int duration, int timeUnit) {
        store.getPoints()
                .subscribe(new RemoveAdsObserver(this, requiredPoint, timeUnit, duration));
        FirebaseAnalytics.getInstance(context).logEvent("VWA_CLICK_REMOVE_ADS", new Bundle());
    }

    @Override
    final int getRewardType() {
        return Script.REMOVE_AD;
    }

    @Override
    final void show() {
        // Nothing is shown until init has created the controller.
        if (removeAdController == null)
            return;
        boolean isRemoveAdActive = AdsChecker.getInstance(context).isRemoveAdActive();

        if (!isRemoveAdActive) {
            removeAdController.show();
            return;
        }
        Date currentDate = new Date();
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        // The end time is formatted to whole seconds and parsed back, so its milliseconds are
        // dropped before the difference is taken.
        String date = format.format(VpnWallet.get().getRemoveAdEndTime(context));
        try {
            Date endDate = format.parse(date);
            long diff = endDate.getTime() - currentDate.getTime();
            // Example: a diff of 5,025,000 ms gives 5025 % 60 = 45 seconds, 83 % 60 = 23 minutes
            // and 1 hour, shown as 1:23:45. Hours are not taken modulo 24.
            long seconds = diff / 1000 % 60;
            long minutes = diff / (60 * 1000) % 60;
            long hours = TimeUnit.MILLISECONDS.toHours(diff);
            new BannerAd(context)
                    .showWaitTime(context.getString(R.string.vwa_failure_dialog_top_desc_wait_time)
                            , context.getString(R.string.vwa_failure_dialog_bt_back)
                            , hours, minutes, seconds
                    );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    final void onPause() {
        super.onPause();
        // The controller exists only after init, so it is closed only when present.
        if (removeAdController != null)
            removeAdController.dismiss();
    }

    @Override
    final int earningPoint() {
        // Spending points on ad removal earns nothing.
        return 0;
    }

    @Override
    protected final void load() {

    }

    @Override
    protected final void init() {
        removeAdController = new RemoveAdsDialog(context, this::subscribeRemoveAd);
    }
}
