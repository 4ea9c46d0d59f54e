/*
 * Passes server-list load results to ServerList2Activity: a successful list goes to
 * onServersLoaded, and any error goes to onServersLoadFailed.
 */
package unnamed;

import valvinex.vpn.core.model.VpnServerInfo;

import java.util.List;

import vpn.client.activity.ServerList2Activity;

public class ServerList2Callback implements ServerListCallback {
    ServerList2Activity activity;

    public ServerList2Callback(ServerList2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<VpnServerInfo> result) {
        this.activity.onServersLoaded(result);
    }

    @Override
    public void onError(Throwable t) {
        this.activity.onServersLoadFailed(t);
    }
}
