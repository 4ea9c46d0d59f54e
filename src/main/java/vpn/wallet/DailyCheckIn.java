/*
 * Chooses between the check-in calendar and a date-mismatch dialog. The choice rests on two day
 * values that DateUtil.getExactTime delivers through setTimes on load and on each resume. A claim
 * from CheckinDialog reaches onReward, which may write a history entry. It then shows the success
 * dialog and tells it whether a claim on day 4 or day 7 also granted remove-ad hours.
 */
package vpn.wallet;

import android.content.Context;
import android.util.Log;

import vpn.wallet.database.WalletHistory;
import vpn.wallet.database.WalletHistoryViewModel;

public final class DailyCheckIn extends RewardDialog {
    private final String tag = "RewardCheckin";
    private CheckinDialog checkinDialog;
    private DateCheckDialog waitTimeDialog;

    private int points;
    private int exactTime;
    private int deviceTime;

    DailyCheckIn(Context context, WalletHistoryViewModel store) {
        super(context, store);
    }

    @Override
    final int getRewardType() {
        return 1;
    }

    @Override
    final void show() {
        Log.i(tag, "show: exactTime = " + exactTime);
        Log.i(tag, "show: deviceTime = " + deviceTime);

        // Until getExactTime has reported, both values are taken from the device clock, so they
        // match and the calendar is shown, not the mismatch dialog.
        if (this.exactTime == 0 || this.deviceTime == 0) {
            Log.i(tag, "show: [1]");
            this.exactTime = DateUtil.formatDate(System.currentTimeMillis());
            this.deviceTime = DateUtil.formatDate(System.currentTimeMillis());
        }

        // If the two day values disagree, only the DateCheckDialog appears and the calendar stays
        // hidden.
        if (exactTime != deviceTime) {
            Log.i(tag, "show: [2]");
            waitTimeDialog.show();
            return;
        }

        Log.i(tag, "show: [3]");
        checkinDialog.show();
    }

    @Override
    final void onPause() {
        Log.i(tag, "onPause: ");
        super.onPause();

        if (checkinDialog != null) {
            checkinDialog.dismiss();
        }

        if (waitTimeDialog != null) {
            waitTimeDialog.dismiss();
        }
    }

    @Override
    final void onResume() {
        Log.i(tag, "onResume: ");
        super.onResume();
        checkDate();
    }

    @Override
    final int earningPoint() {
        return points;
    }

    @Override
    protected final void init() {
        checkinDialog = new CheckinDialog(context, this::onReward);
        waitTimeDialog = new DateCheckDialog(context);
    }

    @Override
    protected final void load() {
        Log.i(tag, "load: ");
        checkDate();
    }

    private void onReward(int points) {
        this.points = points;

        // History is written here only when the x2 offer is unavailable; type 1 in the entry is
        // the same value that getRewardType returns.
        if (!isRewardAvailable()) {
            WalletHistory value = new WalletHistory(0, 1, false, points);
            store.recordTransaction(value);
        }

        checkinDialog.dismiss();
        successDialog.showContent(tryGrantReward());
    }

    private void setTimes(int exactTime, int deviceTime) {
        this.exactTime = exactTime;
        this.deviceTime = deviceTime;
    }

    private void checkDate() {
        Log.i(tag, "checkDate: ");
        DateUtil.getExactTime(context, this::setTimes);
    }

    /**
     * Runs after CheckinDialog has already saved the new day, so checkinDay is the day just
     * claimed. Returns true only for day 4 or day 7 with remove-ad rewards enabled, and only after
     * adding that day's configured hours.
     */
    private boolean tryGrantReward() {
        if (!VpnWallet.get().isEnableCheckinRemoveAd()) {
            return false;
        }

        AdsChecker preferences = AdsChecker.getInstance(context);

        int checkinDay = preferences.getCheckinDay();

        int hours;
        if (checkinDay == 4) {
            hours = VpnWallet.get().getD4RemoveAdTime();
        } else if (checkinDay == 7) {
            hours = VpnWallet.get().getD7RemoveAdTime();
        } else {
            return false;
        }

        preferences.addRemoveAdHours(hours);
        return true;
    }
}
