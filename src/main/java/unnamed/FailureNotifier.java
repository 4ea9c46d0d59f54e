/*
 * Calls onReconnecting on each registered listener; DelayedStatusRunnable posts it right after
 * setting the FAIL status when no other server is found.
 */
package unnamed;

import java.util.Iterator;

class FailureNotifier implements Runnable {
    final FastVpnManager manager;

    FailureNotifier(FastVpnManager vpnManager) {
        this.manager = vpnManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        Iterator it = this.manager.listeners.iterator();
        while (it.hasNext()) {
            ((ConnectionListener) it.next()).onReconnecting();
        }
    }
}
