/*
 * On a successful Single, checks the emitted balance against the normal points price, records a
 * purchase at that price when affordable and shows a toast; smaller balances and errors do
 * nothing.
 */
package unnamed;

import android.widget.Toast;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import vpn.client.fragment.FragmentHome;
import vpn.wallet.VpnWallet;
import androidx.appcompat.app.AppCompatActivity;

public class VipServerPurchaseObserver implements SingleObserver {

    final FragmentHome home;

    public VipServerPurchaseObserver(FragmentHome home) {
        this.home = home;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Object o) {
        grantVipServerBonus((Integer) o);
    }

    @Override
    public void onError(Throwable e) {

    }

    public void grantVipServerBonus(Integer coins) {
        // A non-numeric price setting makes parseInt throw here; e.g. with a price of "80", 80
        // coins qualifies and 79 does not.
        if (coins >= Integer.parseInt(AppSettings.getInstance().getServerNormalPoints())) {
            VpnWallet.insertVipServerTransaction((AppCompatActivity) FragmentHome.getContextOf(home), Integer.parseInt(AppSettings.getInstance().getServerNormalPoints()));
            Toast.makeText(FragmentHome.getContextOf(home), home.getString(R.string.vip_server_bonus_text, AppSettings.getInstance().getServerNormalPoints()), Toast.LENGTH_SHORT).show();
        }
    }
}
