/*
 * Credits a bonus based on the normal points setting once a Single succeeds and posts a
 * notification with the same amount; subscription and errors are no-ops.
 */
package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import vpn.client.fragment.FragmentHome;
import vpn.wallet.VpnWallet;
import androidx.appcompat.app.AppCompatActivity;

public class VipServerEarnObserver implements SingleObserver {

    final FragmentHome home;

    public VipServerEarnObserver(FragmentHome home) {
        this.home = home;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Object coins) {
        grantVipServerEarnings((Integer) coins);
    }

    @Override
    public void onError(Throwable e) {

    }

    public void grantVipServerEarnings(Integer coins) {
        // The amount is normal points times bonus percent, integer-divided by 100: "250" at 10
        // gives 25; the notification recomputes it, so edit both together.
        VpnWallet.earn((AppCompatActivity) FragmentHome.getContextOf(home), 6, (Integer.parseInt(AppSettings.getInstance().getServerNormalPoints()) * AppUtils.getBonusPercent()/100));
        RefundNotifier.showRefundNotification(FragmentHome.getContextOf(home), home.getString(R.string.extra_coins_notif_title), home.getString(R.string.extra_coins_notif_text, (Integer.parseInt(AppSettings.getInstance().getServerNormalPoints()) * AppUtils.getBonusPercent()/100)));
    }
}
