/*
 * Once a Single emits a coin balance, buys a VIP transaction priced by the fast server's country
 * and confirms with a toast. The country selects a points setting through a fixed chain of
 * case-insensitive comparisons, first match winning, and any unlisted country is priced at 150. A
 * purchase happens only when the balance is at least that price; below it, nothing is recorded and
 * no toast appears. Subscription and error callbacks are empty.
 */
package unnamed;

import android.widget.Toast;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import vpn.client.fragment.FragmentHome;
import vpn.wallet.VpnWallet;
import androidx.appcompat.app.AppCompatActivity;

public class VipTierPurchaseObserver implements SingleObserver {

    final FragmentHome home;

    public VipTierPurchaseObserver(FragmentHome home) {
        this.home = home;
    }

    /**
     * The Disposable is not kept, so this observer has no way to cancel its subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Object o) {
        // A non-Integer emission throws ClassCastException in this cast, so no purchase is
        // attempted.
        grantVipTierBonus((Integer) o);
    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * getCountry is re-read for each comparison; a null server or country throws
     * NullPointerException on the first test. Each price is parsed from its setting string at
     * comparison time and again when recording.
     */
    public void grantVipTierBonus(Integer coins) {
        if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("de")) {
            // The comparison is inclusive: with a DE price of "100", 100 coins buys and 99 does
            // not; unaffordable prices are skipped with no message.
            if (coins >= Integer.parseInt(AppSettings.getInstance().getServerDePoints())) {
                // The transaction records the price, not the balance: 250 coins against a price of
                // 100 inserts 100.
                VpnWallet.insertVipServerTransaction((AppCompatActivity) FragmentHome.getContextOf(home), Integer.parseInt(AppSettings.getInstance().getServerDePoints()));
                // The toast formats the raw setting string, so it shows the price exactly as
                // stored rather than the parsed number.
                Toast.makeText(FragmentHome.getContextOf(home), home.getString(R.string.vip_bonus_text, AppSettings.getInstance().getServerDePoints()), Toast.LENGTH_SHORT).show();
            }
        } else if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("ru")) {
            // A non-numeric setting makes parseInt throw NumberFormatException before any
            // transaction is inserted.
            if (coins >= Integer.parseInt(AppSettings.getInstance().getServerRuPoints())) {
                VpnWallet.insertVipServerTransaction((AppCompatActivity) FragmentHome.getContextOf(home), Integer.parseInt(AppSettings.getInstance().getServerRuPoints()));
                Toast.makeText(FragmentHome.getContextOf(home), home.getString(R.string.vip_bonus_text, AppSettings.getInstance().getServerRuPoints()), Toast.LENGTH_SHORT).show();
            }
        } else if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("it")) {
            if (coins >= Integer.parseInt(AppSettings.getInstance().getServerItPoints())) {
                VpnWallet.insertVipServerTransaction((AppCompatActivity) FragmentHome.getContextOf(home), Integer.parseInt(AppSettings.getInstance().getServerItPoints()));
                Toast.makeText(FragmentHome.getContextOf(home), home.getString(R.string.vip_bonus_text, AppSettings.getInstance().getServerItPoints()), Toast.LENGTH_SHORT).show();
            }
        } else if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("us")) {
            // The country list and order match TierEarnObserver, so pricing and bonus stay keyed
            // to the same codes.
            if (coins >= Integer.parseInt(AppSettings.getInstance().getServerUsPoints())) {
                VpnWallet.insertVipServerTransaction((AppCompatActivity) FragmentHome.getContextOf(home), Integer.parseInt(AppSettings.getInstance().getServerUsPoints()));
                Toast.makeText(FragmentHome.getContextOf(home), home.getString(R.string.vip_bonus_text, AppSettings.getInstance().getServerUsPoints()), Toast.LENGTH_SHORT).show();
            }
        } else if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("fr")) {
            if (coins >= Integer.parseInt(AppSettings.getInstance().getServerFrPoints())) {
                VpnWallet.insertVipServerTransaction((AppCompatActivity) FragmentHome.getContextOf(home), Integer.parseInt(AppSettings.getInstance().getServerFrPoints()));
                Toast.makeText(FragmentHome.getContextOf(home), home.getString(R.string.vip_bonus_text, AppSettings.getInstance().getServerFrPoints()), Toast.LENGTH_SHORT).show();
            }
        } else if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("ca")) {
            if (coins >= Integer.parseInt(AppSettings.getInstance().getServerCaPoints())) {
                VpnWallet.insertVipServerTransaction((AppCompatActivity) FragmentHome.getContextOf(home), Integer.parseInt(AppSettings.getInstance().getServerCaPoints()));
                Toast.makeText(FragmentHome.getContextOf(home), home.getString(R.string.vip_bonus_text, AppSettings.getInstance().getServerCaPoints()), Toast.LENGTH_SHORT).show();
            }
        } else if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("ch")) {
            if (coins >= Integer.parseInt(AppSettings.getInstance().getServerChPoints())) {
                VpnWallet.insertVipServerTransaction((AppCompatActivity) FragmentHome.getContextOf(home), Integer.parseInt(AppSettings.getInstance().getServerChPoints()));
                Toast.makeText(FragmentHome.getContextOf(home), home.getString(R.string.vip_bonus_text, AppSettings.getInstance().getServerChPoints()), Toast.LENGTH_SHORT).show();
            }
        } else if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("lu")) {
            if (coins >= Integer.parseInt(AppSettings.getInstance().getServerLuPoints())) {
                VpnWallet.insertVipServerTransaction((AppCompatActivity) FragmentHome.getContextOf(home), Integer.parseInt(AppSettings.getInstance().getServerLuPoints()));
                Toast.makeText(FragmentHome.getContextOf(home), home.getString(R.string.vip_bonus_text, AppSettings.getInstance().getServerLuPoints()), Toast.LENGTH_SHORT).show();
            }
        } else if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("gb")) {
            if (coins >= Integer.parseInt(AppSettings.getInstance().getServerGbPoints())) {
                VpnWallet.insertVipServerTransaction((AppCompatActivity) FragmentHome.getContextOf(home), Integer.parseInt(AppSettings.getInstance().getServerGbPoints()));
                Toast.makeText(FragmentHome.getContextOf(home), home.getString(R.string.vip_bonus_text, AppSettings.getInstance().getServerGbPoints()), Toast.LENGTH_SHORT).show();
            }
        }  else if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("nl")) {
            // A new country needs its own branch before the final else, otherwise it is priced at
            // the 150 fallback.
            if (coins >= Integer.parseInt(AppSettings.getInstance().getServerNlPoints())) {
                VpnWallet.insertVipServerTransaction((AppCompatActivity) FragmentHome.getContextOf(home), Integer.parseInt(AppSettings.getInstance().getServerNlPoints()));
                Toast.makeText(FragmentHome.getContextOf(home), home.getString(R.string.vip_bonus_text, AppSettings.getInstance().getServerNlPoints()), Toast.LENGTH_SHORT).show();
            }
        } else {
            // The fallback uses 150 in three places, the check, the recorded price and the toast
            // text "150", which must stay equal.
            if (coins >= 150) {
                VpnWallet.insertVipServerTransaction((AppCompatActivity) FragmentHome.getContextOf(home), 150);
                Toast.makeText(FragmentHome.getContextOf(home), home.getString(R.string.vip_bonus_text, "150"), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
