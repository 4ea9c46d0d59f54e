/*
 * Appends each successfully loaded batch of server info to the fragment's server-info list without
 * clearing it; errors leave the list unchanged.
 */
package unnamed;

import valvinex.vpn.core.model.VpnServerInfo;

import java.util.List;

import vpn.client.fragment.FragmentHome;

public class ServerListLoadCallback implements ServerListCallback {

    final FragmentHome home;

    public ServerListLoadCallback(FragmentHome home) {
        this.home = home;
    }

    @Override
    public void onSuccess(List<VpnServerInfo> serverInfos) {
        FragmentHome.getServerInfosOf(home).addAll(serverInfos);
    }

    @Override
    public void onError(Throwable t) {

    }
}
