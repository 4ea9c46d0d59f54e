/*
 * Wallet spend callback that, on success, arms the home fragment's timeout, shows the connecting
 * state and connects to its fast server; onFail does nothing.
 */
package unnamed;

import vpn.client.fragment.FragmentHome;
import vpn.wallet.OnSpendListener;

public class CaServerSpendListener
    implements OnSpendListener
{

    public CaServerSpendListener(FragmentHome fragmenthome)
    {
        fragment = fragmenthome;
    }

    public void onSpend(int i)
    {
        FragmentHome.scheduleTimeoutOf(fragment);
        FragmentHome.beginConnectingOf(fragment);
        FragmentHome.getConnectionManagerOf(fragment).connect(FragmentHome.getFastServerOf(fragment));
        FragmentHome.getConnectionManagerOf(fragment).scheduleRefresh();
        // The pending-spend flag is cleared last, after connect and refresh have been requested.
        FragmentHome.getPrefsOf(fragment).setSpendPending(false);
    }

    public void onFail()
    {
    }

    final FragmentHome fragment;
}
