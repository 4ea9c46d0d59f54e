/*
 * Same steps as SpendRefreshListener: on a successful spend it arms a timeout, enters connecting
 * state, connects to the fast server, schedules a refresh and clears the pending-spend flag.
 */
package unnamed;

import vpn.client.fragment.FragmentHome;
import vpn.wallet.OnSpendListener;

public class SpendRefreshListenerSecond implements OnSpendListener {
    final FragmentHome home;

    public SpendRefreshListenerSecond(FragmentHome FragmentHome) {
        this.home = FragmentHome;
    }

    @Override
    public void onSpend(int amount) {
        FragmentHome.scheduleTimeoutOf(home);
        FragmentHome.beginConnectingOf(home);
        FragmentHome.getConnectionManagerOf(home).connect(FragmentHome.getFastServerOf(home));
        FragmentHome.getConnectionManagerOf(home).scheduleRefresh();
        FragmentHome.getPrefsOf(home).setSpendPending(false);
    }

    /**
     * A failed spend leaves everything unchanged.
     */
    @Override
    public void onFail() {

    }
}
