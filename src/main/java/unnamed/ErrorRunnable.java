/*
 * Tells each registered listener that the connection is disconnected, reading only the manager's
 * listener collection.
 */
package unnamed;

import java.util.Iterator;

class ErrorRunnable implements Runnable {
    final FastVpnManager manager;

    ErrorRunnable(FastVpnManager vpnManager) {
        this.manager = vpnManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        Iterator it = this.manager.listeners.iterator();
        while (it.hasNext()) {
            ((ConnectionListener) it.next()).onDisconnected();
        }
    }
}
