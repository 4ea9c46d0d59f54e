/*
 * Passes a loading flag fixed at construction to onLoadingChanged of each registered listener;
 * ConnectTaskCallback posts it to the manager's handler, so listeners hear it on that thread.
 */
package unnamed;

import java.util.Iterator;

class StateChangeNotifier implements Runnable {
    final FastVpnManager manager;
    private boolean loading;

    StateChangeNotifier(FastVpnManager vpnManager, boolean loading) {
        this.manager = vpnManager;
        this.loading = loading;
    }

    @Override // java.lang.Runnable
    public void run() {
        Iterator it = this.manager.listeners.iterator();
        while (it.hasNext()) {
            ((ConnectionListener) it.next()).onLoadingChanged(this.loading);
        }
    }
}
