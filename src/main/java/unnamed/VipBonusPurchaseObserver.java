/*
 * When a Single emits a coin balance, records a purchase priced at the normal-US points setting if
 * the balance covers it and confirms with a short toast; otherwise nothing happens.
 */
package unnamed;

import android.widget.Toast;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import vpn.client.fragment.FragmentHome;
import vpn.wallet.VpnWallet;
import androidx.appcompat.app.AppCompatActivity;

public class VipBonusPurchaseObserver implements SingleObserver {

    final FragmentHome home;

    public VipBonusPurchaseObserver(FragmentHome home) {
        this.home = home;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Object o) {
        grantVipBonus((Integer) o);
    }

    @Override
    public void onError(Throwable e) {

    }

    public void grantVipBonus(Integer coins) {
        // An equal balance passes: with a price of "100", 100 coins buys it and 99 does nothing;
        // the toast shows the setting string as stored.
        if (coins >= Integer.parseInt(AppSettings.getInstance().getServerNormalUsPoints())) {
            VpnWallet.insertVipServerTransaction((AppCompatActivity) FragmentHome.getContextOf(home), Integer.parseInt(AppSettings.getInstance().getServerNormalUsPoints()));
            Toast.makeText(FragmentHome.getContextOf(home), home.getString(R.string.vip_bonus_purchased, AppSettings.getInstance().getServerNormalUsPoints()), Toast.LENGTH_SHORT).show();
        }
    }
}
