package unnamed;

import valvinex.vpn.core.model.VpnServerInfo;

import java.util.List;

import vpn.client.activity.ServerList1Activity;

/**
 * Forwards the result of a server list load to ServerList1Activity.
 */
public class ServerLoadCallback implements ServerListCallback {
    ServerList1Activity activity;

    public ServerLoadCallback(ServerList1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<VpnServerInfo> result) {
        // The list is passed on unchanged, so the activity decides what an empty or null list
        // means.
        this.activity.onServersLoaded(result);
    }

    @Override
    public void onError(Throwable t) {
        this.activity.onLoadError(t);
    }
}
