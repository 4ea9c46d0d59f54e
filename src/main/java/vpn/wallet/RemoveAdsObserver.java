/*
 * Receives the user's point balance for a remove-ads purchase. If the balance is too low, it shows
 * a failure banner. Otherwise it records the spend, extends the ad-free time and shows a success
 * dialog. It works directly on the dialog's store, preferences, context and controller, and
 * registers its subscription with the dialog's disposables.
 */
package vpn.wallet;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;

import vpn.wallet.database.Script;
import vpn.wallet.database.Transaction;
import vpn.wallet.database.WalletHistory;

final class RemoveAdsObserver implements SingleObserver<Integer> {

    private final RemoveAdDialog dialog;
    private final int requiredPoint;
    /**
     * A Calendar field constant that is passed to addRemoveAdTime and also picks the label text.
     */
    private final int timeUnit;
    private final int duration;

    RemoveAdsObserver(RemoveAdDialog dialog, int requiredPoint, int timeUnit, int duration) {
        this.dialog = dialog;
        this.requiredPoint = requiredPoint;
        this.timeUnit = timeUnit;
        this.duration = duration;
    }

    @Override
    public final void onError(Throwable e) {
        // Errors while reading the balance are only printed; no dialog is shown or dismissed.
        e.printStackTrace();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        dialog.disposables.add(disposable);
    }

    @Override
    public final void onSuccess(Integer points) {
        // Example: a balance of 50 against a price of 100 shows the failure banner and closes the
        // controller without writing anything.
        if (points < requiredPoint) {
            new BannerAd(dialog.context)
                    .showFailure(dialog.context.getString(R.string.vwa_failure_dialog_not_point)
                            , dialog.context.getString(R.string.vwa_failure_dialog_earn_point_now)
                            , "not_point");
            dialog.removeAdController.dismiss();
            return;
        }
        // The spend is stored as a SPENT row with no double bonus, with the price as its point
        // value.
        WalletHistory history = new WalletHistory(Transaction.SPENT, Script.REMOVE_AD, false, requiredPoint);
        dialog.store.recordTransaction(history);
        dialog.preferences.addRemoveAdTime(timeUnit, duration);
        dialog.removeAdController.dismiss();

        // timeUnit is a Calendar field constant
        String unit = timeUnit == Calendar.MINUTE
                ? " minutes"
                : " day";

        String time = duration + unit;

        new SuccessDialog(dialog.context, requiredPoint)
                .show(String.format(dialog.context.getString(R.string.vwa_success_dialog_remove_ads_congratulations), time));

    }
}
