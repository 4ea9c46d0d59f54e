/*
 * Receives the result of a config fetch started by VpnManager.connect. On success it stores the
 * server on the manager and starts the connection for the given activity; on error it only logs.
 */
package unnamed;

import android.app.Activity;

import valvinex.vpn.core.model.VpnServerInfo;

class FetchConfigListenerImpl implements ServerConfigCallback {
    final Activity activity;
    final VpnManager owner;

    FetchConfigListenerImpl(VpnManager manager, Activity activity) {
        owner = manager;
        this.activity = activity;
    }

    @Override
    public void onServerInfo(VpnServerInfo server) {
        owner.serverInfo = server;
        owner.connectWithConfig(activity, server);
    }

    @Override
    public void onError(Throwable throwable) {
        NetUtils.logDebug("onError: FetchConfigListener");
        throwable.printStackTrace();
    }
}
