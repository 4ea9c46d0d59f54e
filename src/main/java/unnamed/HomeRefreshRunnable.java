/*
 * Runs the fragment's connected-state handler, letting that call be queued and executed later.
 */
package unnamed;

import vpn.client.fragment.FragmentHome;

public class HomeRefreshRunnable implements Runnable {

    final FragmentHome home;

    public HomeRefreshRunnable(FragmentHome FragmentHome) {
        this.home = FragmentHome;
    }

    @Override
    public void run() {
        FragmentHome.onVpnConnectedOf(home);
    }
}
