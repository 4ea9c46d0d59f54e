/*
 * Gates the lucky wheel behind the same date check as the check-in flow and behind a spin counter
 * stored in AdsChecker. A spin result comes back through onReward, which shows the success dialog
 * and records history when the x2 offer is off.
 */
package vpn.wallet;

import android.content.Context;
import android.util.Log;

import vpn.wallet.database.WalletHistory;
import vpn.wallet.database.WalletHistoryViewModel;

public final class RewardWheel extends RewardDialog {
    private final String tag = "RewardWheel";
    private RewardWheelDialog wheelView;
    private DateCheckDialog waitTimeDialog;

    private int points;
    private int exactTime;
    private int deviceTime;

    RewardWheel(Context context, WalletHistoryViewModel store) {
        super(context, store);
    }

    @Override
    final int getRewardType() {
        return 0;
    }

    @Override
    final void show() {
        // Same fallback as in DailyCheckIn: until getExactTime reports, both values come from the
        // device clock and therefore match.
        if (this.exactTime == 0 || this.deviceTime == 0) {
            this.exactTime = DateUtil.formatDate(System.currentTimeMillis());
            this.deviceTime = DateUtil.formatDate(System.currentTimeMillis());
        }

        if (exactTime != deviceTime) {
            waitTimeDialog.show();
            return;
        }

        if (wheelView == null) {
            return;
        }

        // -1 means no daily limit, 0 falls back to five spins
        int count = VpnWallet.get().getFrequencyWheel();
        if (count == -1) {
            wheelView.show();
            return;
        } else if (count == 0) {
            count = 5;
        }

        int currentCount = AdsChecker.getInstance(context).getNumberShowLuckyWheel();
        // With count 0, and so a limit of 5, a stored count of 4 passes, becomes 5 and opens the
        // wheel; the next call sees 6 > 5 and gets the failure dialog. The unlimited case never
        // touches the counter.
        if (currentCount + 1 <= count) {
            AdsChecker.getInstance(context).setNumberShowLuckyWheel(currentCount + 1);
            AdsChecker.getInstance(context).setDayLuckyWheelTime(System.currentTimeMillis());
            wheelView.show();
        } else {
            showFailureDialog(count);
        }
    }

    @Override
    final void onPause() {
        super.onPause();

        if (wheelView != null) {
            wheelView.dismiss();
        }

        if (waitTimeDialog != null) {
            waitTimeDialog.dismiss();
        }
    }

    @Override
    final void onResume() {
        super.onResume();
        checkDate();
    }

    @Override
    final int earningPoint() {
        return points;
    }

    @Override
    protected final void init() {
        Log.i(tag, "init: ");
        wheelView = new RewardWheelDialog(context, this::onReward);
        waitTimeDialog = new DateCheckDialog(context);
    }

    @Override
    protected final void load() {
        checkDate();
    }

    private void onReward(int points) {
        this.points = points;
        wheelView.dismiss();
        // The success dialog is shown before the history entry is recorded. History is written
        // only when isRewardAvailable is false, with type 0 matching getRewardType.
        successDialog.show();

        if (!isRewardAvailable()) {
            WalletHistory history = new WalletHistory(0, 0, false, points);
            store.recordTransaction(history);
        }
    }

    private void setTimes(int exactTime, int deviceTime) {
        this.exactTime = exactTime;
        this.deviceTime = deviceTime;
    }

    private void checkDate() {
        DateUtil.getExactTime(context, this::setTimes);
    }

    /**
     * Picks the plural string when count is above 1 and passes count as its format argument, then
     * shows the many-time panel of the failure dialog with a back label.
     */
    private void showFailureDialog(int count) {
        String many_time = context.getString(count > 1 ? R.string.vwa_failure_dialog_wheel_frequency_plural
                : R.string.vwa_failure_dialog_wheel_frequency_singular, count);

        failureDialog.showFailure(many_time, context.getString(R.string.vwa_failure_dialog_bt_back), "many_time");
    }
}
