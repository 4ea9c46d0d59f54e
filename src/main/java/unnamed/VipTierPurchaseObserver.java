package unnamed;

import android.widget.Toast;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import vpn.client.fragment.FragmentHome;
import vpn.wallet.VpnWallet;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Grants the VIP server for the fast server's country when the wallet balance covers that
 * country's configured price.
 */
public class VipTierPurchaseObserver implements SingleObserver {

    final FragmentHome home;

    public VipTierPurchaseObserver(FragmentHome home) {
        this.home = home;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Object o) {
        grantVipTierBonus((Integer) o);
    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * The balance must be at least the price; on equality the grant still happens.
     */
    public void grantVipTierBonus(Integer coins) {
        // Country codes match case-insensitively; a null country from getFastServerOf would throw
        // here before any branch runs.
        if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("de")) {
            // The price is read as a string and parsed each time, so a non-numeric setting throws
            // NumberFormatException out of onSuccess.
            if (coins >= Integer.parseInt(AppSettings.getInstance().getVipPriceDe())) {
                // The amount recorded is the configured price itself, not the balance, so any
                // surplus coins are untouched.
                VpnWallet.insertVipServerTransaction((AppCompatActivity) FragmentHome.getContextOf(home), Integer.parseInt(AppSettings.getInstance().getVipPriceDe()));
                // The toast shows the raw price string, which can differ in form from the parsed
                // number, for example with leading zeros.
                Toast.makeText(FragmentHome.getContextOf(home), home.getString(R.string.vip_bonus_text, AppSettings.getInstance().getVipPriceDe()), Toast.LENGTH_SHORT).show();
            }
        } else if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("ru")) {
            if (coins >= Integer.parseInt(AppSettings.getInstance().getVipPriceRu())) {
                VpnWallet.insertVipServerTransaction((AppCompatActivity) FragmentHome.getContextOf(home), Integer.parseInt(AppSettings.getInstance().getVipPriceRu()));
                Toast.makeText(FragmentHome.getContextOf(home), home.getString(R.string.vip_bonus_text, AppSettings.getInstance().getVipPriceRu()), Toast.LENGTH_SHORT).show();
            }
        } else if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("it")) {
            if (coins >= Integer.parseInt(AppSettings.getInstance().getVipPriceIt())) {
                VpnWallet.insertVipServerTransaction((AppCompatActivity) FragmentHome.getContextOf(home), Integer.parseInt(AppSettings.getInstance().getVipPriceIt()));
                Toast.makeText(FragmentHome.getContextOf(home), home.getString(R.string.vip_bonus_text, AppSettings.getInstance().getVipPriceIt()), Toast.LENGTH_SHORT).show();
            }
        } else if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("us")) {
            if (coins >= Integer.parseInt(AppSettings.getInstance().getVipPriceUs())) {
                VpnWallet.insertVipServerTransaction((AppCompatActivity) FragmentHome.getContextOf(home), Integer.parseInt(AppSettings.getInstance().getVipPriceUs()));
                Toast.makeText(FragmentHome.getContextOf(home), home.getString(R.string.vip_bonus_text, AppSettings.getInstance().getVipPriceUs()), Toast.LENGTH_SHORT).show();
            }
        } else if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("fr")) {
            if (coins >= Integer.parseInt(AppSettings.getInstance().getVipPriceFr())) {
                VpnWallet.insertVipServerTransaction((AppCompatActivity) FragmentHome.getContextOf(home), Integer.parseInt(AppSettings.getInstance().getVipPriceFr()));
                Toast.makeText(FragmentHome.getContextOf(home), home.getString(R.string.vip_bonus_text, AppSettings.getInstance().getVipPriceFr()), Toast.LENGTH_SHORT).show();
            }
        } else if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("ca")) {
            if (coins >= Integer.parseInt(AppSettings.getInstance().getVipPriceCa())) {
                VpnWallet.insertVipServerTransaction((AppCompatActivity) FragmentHome.getContextOf(home), Integer.parseInt(AppSettings.getInstance().getVipPriceCa()));
                Toast.makeText(FragmentHome.getContextOf(home), home.getString(R.string.vip_bonus_text, AppSettings.getInstance().getVipPriceCa()), Toast.LENGTH_SHORT).show();
            }
        } else if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("ch")) {
            if (coins >= Integer.parseInt(AppSettings.getInstance().getVipPriceCh())) {
                VpnWallet.insertVipServerTransaction((AppCompatActivity) FragmentHome.getContextOf(home), Integer.parseInt(AppSettings.getInstance().getVipPriceCh()));
                Toast.makeText(FragmentHome.getContextOf(home), home.getString(R.string.vip_bonus_text, AppSettings.getInstance().getVipPriceCh()), Toast.LENGTH_SHORT).show();
            }
        } else if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("lu")) {
            if (coins >= Integer.parseInt(AppSettings.getInstance().getVipPriceLu())) {
                VpnWallet.insertVipServerTransaction((AppCompatActivity) FragmentHome.getContextOf(home), Integer.parseInt(AppSettings.getInstance().getVipPriceLu()));
                Toast.makeText(FragmentHome.getContextOf(home), home.getString(R.string.vip_bonus_text, AppSettings.getInstance().getVipPriceLu()), Toast.LENGTH_SHORT).show();
            }
        } else if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("gb")) {
            if (coins >= Integer.parseInt(AppSettings.getInstance().getVipPriceGb())) {
                VpnWallet.insertVipServerTransaction((AppCompatActivity) FragmentHome.getContextOf(home), Integer.parseInt(AppSettings.getInstance().getVipPriceGb()));
                Toast.makeText(FragmentHome.getContextOf(home), home.getString(R.string.vip_bonus_text, AppSettings.getInstance().getVipPriceGb()), Toast.LENGTH_SHORT).show();
            }
        }  else if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("nl")) {
            if (coins >= Integer.parseInt(AppSettings.getInstance().getVipPriceNl())) {
                VpnWallet.insertVipServerTransaction((AppCompatActivity) FragmentHome.getContextOf(home), Integer.parseInt(AppSettings.getInstance().getVipPriceNl()));
                Toast.makeText(FragmentHome.getContextOf(home), home.getString(R.string.vip_bonus_text, AppSettings.getInstance().getVipPriceNl()), Toast.LENGTH_SHORT).show();
            }
        } else {
            // For example a balance of 149 grants nothing and shows no toast, while 150 or more
            // grants.
            if (coins >= 150) {
                VpnWallet.insertVipServerTransaction((AppCompatActivity) FragmentHome.getContextOf(home), 150);
                Toast.makeText(FragmentHome.getContextOf(home), home.getString(R.string.vip_bonus_text, "150"), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
