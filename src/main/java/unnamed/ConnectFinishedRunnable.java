/*
 * Stores -1 in place of a clock time as the connection timestamp, then tells each registered
 * listener that the VPN has stopped.
 */
package unnamed;

import java.util.Iterator;

class ConnectFinishedRunnable implements Runnable {
    final FastVpnManager manager;

    ConnectFinishedRunnable(FastVpnManager vpnManager) {
        this.manager = vpnManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.manager.saveTimestamp(-1L);
        Iterator it = this.manager.listeners.iterator();
        while (it.hasNext()) {
            ((ConnectionListener) it.next()).onVpnStopped();
        }
    }
}
