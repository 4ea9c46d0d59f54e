/*
 * Credits a country-dependent bonus once a Single succeeds, then posts a notification quoting that
 * same amount. The country of the fragment's fast server picks which points setting from
 * AppSettings serves as the base; the base times the bonus percent, integer-divided by 100, is
 * what gets earned. Countries are tested in a fixed chain and the first case-insensitive match
 * wins; anything unmatched uses a base of 150. Subscription and error callbacks are empty, so a
 * failed Single credits nothing.
 */
package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import vpn.client.fragment.FragmentHome;
import vpn.wallet.VpnWallet;
import androidx.appcompat.app.AppCompatActivity;

public class TierEarnObserver implements SingleObserver {

    final FragmentHome home;

    public TierEarnObserver(FragmentHome home) {
        this.home = home;
    }

    /**
     * Nothing is kept from onSubscribe, so this observer cannot dispose its subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Object coins) {
        // The raw observer receives Object; a non-Integer emission throws ClassCastException
        // before anything is credited.
        grantTierEarnings((Integer) coins);
    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Each branch derives the amount from a settings value and the bonus percent alone. getCountry
     * is called afresh for each test, so a null server or country fails with NullPointerException
     * at the first comparison.
     */
    public void grantTierEarnings(Integer coins) {
        // equalsIgnoreCase lets "DE" and "de" both match; e.g. a DE setting of "200" at 15 percent
        // earns 200*15/100 = 30.
        if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("de")) {
            // Each branch computes the amount twice, once for the wallet and once for the
            // notification text; both expressions must be edited together or the message will
            // disagree with the credit.
            VpnWallet.earn((AppCompatActivity) FragmentHome.getContextOf(home), 6, (Integer.parseInt(AppSettings.getInstance().getServerDePoints()) * AppUtils.getBonusPercent()/100));
            RefundNotifier.showRefundNotification(FragmentHome.getContextOf(home), home.getString(R.string.extra_coins_notif_title), home.getString(R.string.extra_coins_notif_text, (Integer.parseInt(AppSettings.getInstance().getServerDePoints()) * AppUtils.getBonusPercent()/100)));
        } else if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("ru")) {
            // parseInt throws NumberFormatException on a non-numeric setting, which happens before
            // earn runs, so there is no credit and no notification.
            VpnWallet.earn((AppCompatActivity) FragmentHome.getContextOf(home), 6, (Integer.parseInt(AppSettings.getInstance().getServerRuPoints()) * AppUtils.getBonusPercent()/100));
            RefundNotifier.showRefundNotification(FragmentHome.getContextOf(home), home.getString(R.string.extra_coins_notif_title), home.getString(R.string.extra_coins_notif_text, (Integer.parseInt(AppSettings.getInstance().getServerRuPoints()) * AppUtils.getBonusPercent()/100)));
        } else if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("it")) {
            VpnWallet.earn((AppCompatActivity) FragmentHome.getContextOf(home), 6, (Integer.parseInt(AppSettings.getInstance().getServerItPoints()) * AppUtils.getBonusPercent()/100));
            RefundNotifier.showRefundNotification(FragmentHome.getContextOf(home), home.getString(R.string.extra_coins_notif_title), home.getString(R.string.extra_coins_notif_text, (Integer.parseInt(AppSettings.getInstance().getServerItPoints()) * AppUtils.getBonusPercent()/100)));
        } else if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("us")) {
            // Multiplying before dividing keeps precision, but a points value times the percent
            // above Integer.MAX_VALUE wraps to a wrong, possibly negative, amount.
            VpnWallet.earn((AppCompatActivity) FragmentHome.getContextOf(home), 6, (Integer.parseInt(AppSettings.getInstance().getServerUsPoints()) * AppUtils.getBonusPercent()/100));
            RefundNotifier.showRefundNotification(FragmentHome.getContextOf(home), home.getString(R.string.extra_coins_notif_title), home.getString(R.string.extra_coins_notif_text, (Integer.parseInt(AppSettings.getInstance().getServerUsPoints()) * AppUtils.getBonusPercent()/100)));
        } else if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("fr")) {
            VpnWallet.earn((AppCompatActivity) FragmentHome.getContextOf(home), 6, (Integer.parseInt(AppSettings.getInstance().getServerFrPoints()) * AppUtils.getBonusPercent()/100));
            RefundNotifier.showRefundNotification(FragmentHome.getContextOf(home), home.getString(R.string.extra_coins_notif_title), home.getString(R.string.extra_coins_notif_text, (Integer.parseInt(AppSettings.getInstance().getServerFrPoints()) * AppUtils.getBonusPercent()/100)));
        } else if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("ca")) {
            VpnWallet.earn((AppCompatActivity) FragmentHome.getContextOf(home), 6, (Integer.parseInt(AppSettings.getInstance().getServerCaPoints()) * AppUtils.getBonusPercent()/100));
            RefundNotifier.showRefundNotification(FragmentHome.getContextOf(home), home.getString(R.string.extra_coins_notif_title), home.getString(R.string.extra_coins_notif_text, (Integer.parseInt(AppSettings.getInstance().getServerCaPoints()) * AppUtils.getBonusPercent()/100)));
        } else if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("ch")) {
            VpnWallet.earn((AppCompatActivity) FragmentHome.getContextOf(home), 6, (Integer.parseInt(AppSettings.getInstance().getServerChPoints()) * AppUtils.getBonusPercent()/100));
            RefundNotifier.showRefundNotification(FragmentHome.getContextOf(home), home.getString(R.string.extra_coins_notif_title), home.getString(R.string.extra_coins_notif_text, (Integer.parseInt(AppSettings.getInstance().getServerChPoints()) * AppUtils.getBonusPercent()/100)));
        } else if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("lu")) {
            VpnWallet.earn((AppCompatActivity) FragmentHome.getContextOf(home), 6, (Integer.parseInt(AppSettings.getInstance().getServerLuPoints()) * AppUtils.getBonusPercent()/100));
            RefundNotifier.showRefundNotification(FragmentHome.getContextOf(home), home.getString(R.string.extra_coins_notif_title), home.getString(R.string.extra_coins_notif_text, (Integer.parseInt(AppSettings.getInstance().getServerLuPoints()) * AppUtils.getBonusPercent()/100)));
        } else if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("gb")) {
            VpnWallet.earn((AppCompatActivity) FragmentHome.getContextOf(home), 6, (Integer.parseInt(AppSettings.getInstance().getServerGbPoints()) * AppUtils.getBonusPercent()/100));
            RefundNotifier.showRefundNotification(FragmentHome.getContextOf(home), home.getString(R.string.extra_coins_notif_title), home.getString(R.string.extra_coins_notif_text, (Integer.parseInt(AppSettings.getInstance().getServerGbPoints()) * AppUtils.getBonusPercent()/100)));
        } else if (FragmentHome.getFastServerOf(home).getCountry().equalsIgnoreCase("nl")) {
            // A new country belongs in another else-if before the final else, or it falls through
            // to the 150 base.
            VpnWallet.earn((AppCompatActivity) FragmentHome.getContextOf(home), 6, (Integer.parseInt(AppSettings.getInstance().getServerNlPoints()) * AppUtils.getBonusPercent()/100));
            RefundNotifier.showRefundNotification(FragmentHome.getContextOf(home), home.getString(R.string.extra_coins_notif_title), home.getString(R.string.extra_coins_notif_text, (Integer.parseInt(AppSettings.getInstance().getServerNlPoints()) * AppUtils.getBonusPercent()/100)));
        } else {
            // Fallback for any country not listed: 150 at 15 percent gives 2250/100 = 22, with the
            // fraction truncated.
            VpnWallet.earn((AppCompatActivity) FragmentHome.getContextOf(home), 6, (150 * AppUtils.getBonusPercent()/100));
            // The notification repeats the same 150-based expression; keep it matched with the
            // earn call above.
            RefundNotifier.showRefundNotification(FragmentHome.getContextOf(home), home.getString(R.string.extra_coins_notif_title), home.getString(R.string.extra_coins_notif_text, (150 * AppUtils.getBonusPercent()/100)));
        }
    }
}
