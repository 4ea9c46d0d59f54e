/*
 * After a wallet spend succeeds, starts a connection to the fragment's fast server and clears the
 * pending-spend preference; a failed spend does nothing.
 */
package unnamed;

import vpn.client.fragment.FragmentHome;
import vpn.wallet.OnSpendListener;

public class SpendRefreshListener implements OnSpendListener {
    final FragmentHome home;

    public SpendRefreshListener(FragmentHome FragmentHome) {
        this.home = FragmentHome;
    }

    @Override
    public void onSpend(int amount) {
        FragmentHome.scheduleTimeoutOf(home);
        FragmentHome.beginConnectingOf(home);
        FragmentHome.getConnectionManagerOf(home).connect(FragmentHome.getFastServerOf(home));
        FragmentHome.getConnectionManagerOf(home).scheduleRefresh();
        // The pending flag is cleared last, only after connect and refresh have been requested.
        FragmentHome.getPrefsOf(home).setSpendPending(false);
    }

    @Override
    public void onFail() {

    }
}
