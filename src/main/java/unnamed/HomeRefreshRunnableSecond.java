/*
 * Deferred call to the fragment's VPN-connected handler; its run body matches HomeRefreshRunnable
 * exactly.
 */
package unnamed;

import vpn.client.fragment.FragmentHome;

public class HomeRefreshRunnableSecond implements Runnable {

    final FragmentHome home;

    public HomeRefreshRunnableSecond(FragmentHome FragmentHome) {
        this.home = FragmentHome;
    }

    @Override
    public void run() {
        FragmentHome.onVpnConnectedOf(home);
    }
}
