/*
 * Finishes a successful connection: it stores the current time as the connection timestamp, saves
 * the selected server for the current mode, announces that server to each listener and only then
 * sets the status to CONNECTED.
 */
package unnamed;

import valvinex.vpn.core.fast.status.VpnStatus;

import java.util.Iterator;

class DelayedConnectRunnable implements Runnable {
    final FastVpnManager manager;

    DelayedConnectRunnable(FastVpnManager vpnManager) {
        this.manager = vpnManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.manager.saveTimestamp(System.currentTimeMillis());
        AppPrefs.saveConnectedServer(this.manager.context, this.manager.getMode(), this.manager.getSelected());
        Iterator it = this.manager.listeners.iterator();
        while (it.hasNext()) {
            ((ConnectionListener) it.next()).onServerSelected(this.manager.getSelected());
        }
        this.manager.setStatus(VpnStatus.CONNECTED);
    }
}
