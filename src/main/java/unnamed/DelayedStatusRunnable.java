/*
 * Runs the manager's shared ping tester and reacts to its outcome. Success posts a
 * DelayedConnectRunnable to finish the connection. An error asks the manager for another server;
 * if there is none, the status becomes FAIL. Otherwise the server is selected, listeners are told
 * through a posted update, and the manager reconnects through a ReconnectCallback that starts the
 * VPN again.
 */
package unnamed;

import android.text.TextUtils;

import valvinex.vpn.core.fast.status.VpnStatus;

import java.util.Iterator;

class DelayedStatusRunnable implements PingTestCallback, Runnable {
    final FastVpnManager manager;
    private boolean reconnecting;

    public DelayedStatusRunnable(FastVpnManager manager, boolean reconnecting) {
        this.manager = manager;
        this.reconnecting = reconnecting;
    }

    @Override
    public void run() {
        if (this.manager.progressListener == null) {
            this.manager.progressListener = new PingTester();
        }
        this.manager.progressListener.loadPingUrls();
        // The callback is set on the shared tester before the tests run so this run's result
        // reaches this instance; a later run replaces it.
        this.manager.progressListener.setCallback(this);
        this.manager.progressListener.runPingTests();
    }

    @Override // unnamed.PingTestCallback
    public void onConnected() {
        this.manager.handler.post(new DelayedConnectRunnable(this.manager));
    }

    @Override // unnamed.PingTestCallback
    public void onError(String reason, int code, String details) {
        ServerChoice ownServerForward = null;
        try {
            // An exception from the lookup is treated the same as having no next server.
            ownServerForward = this.manager.findNextServer(this.reconnecting);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ownServerForward == null) {
            this.manager.setStatus(VpnStatus.FAIL);
            this.manager.handler.post(new FailureNotifier(this.manager));
            if (!TextUtils.equals(reason, "conn_cancel")) {
                return;
            }
            return;
        }
        this.manager.setSelected(ownServerForward);
        this.manager.handler.post(() -> notifyServerUpdated());
        this.manager.connectWithCallback(new ReconnectCallback(this));
    }

    private void notifyServerUpdated() {
        Iterator it = this.manager.listeners.iterator();
        while (it.hasNext()) {
            ((ConnectionListener) it.next()).onServerUpdated(this.manager.getSelected());
        }
    }
}
