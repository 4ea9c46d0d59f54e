/*
 * Credits the wallet with a bonus once a Single succeeds and then posts a notification naming that
 * amount; subscription and errors are ignored.
 */
package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import vpn.client.fragment.FragmentHome;
import vpn.wallet.VpnWallet;
import androidx.appcompat.app.AppCompatActivity;

public class BonusEarnObserver implements SingleObserver {

    final FragmentHome home;

    public BonusEarnObserver(FragmentHome home) {
        this.home = home;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Object coins) {
        // The raw SingleObserver hands over Object, so a non-Integer emission throws
        // ClassCastException here.
        grantBonusEarnings((Integer) coins);
    }

    @Override
    public void onError(Throwable e) {

    }

    public void grantBonusEarnings(Integer coins) {
        // The bonus is the parsed normal-US points times the bonus percent, integer-divided by
        // 100, e.g. "300" at 20 gives 60.
        VpnWallet.earn((AppCompatActivity) FragmentHome.getContextOf(home), 6, (Integer.parseInt(AppSettings.getInstance().getServerNormalUsPoints()) * AppUtils.getBonusPercent()/100));
        RefundNotifier.showRefundNotification(FragmentHome.getContextOf(home), home.getString(R.string.extra_coins_notif_title), home.getString(R.string.extra_coins_notif_text, (Integer.parseInt(AppSettings.getInstance().getServerNormalUsPoints()) * AppUtils.getBonusPercent()/100)));
    }
}
