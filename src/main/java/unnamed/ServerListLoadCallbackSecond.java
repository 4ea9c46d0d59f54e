/*
 * Same shape as ServerListLoadCallback but fills the fragment's fallback-server list; successes
 * append without clearing, and errors change nothing.
 */
package unnamed;

import valvinex.vpn.core.model.VpnServerInfo;

import java.util.List;

import vpn.client.fragment.FragmentHome;

public class ServerListLoadCallbackSecond implements ServerListCallback {

    final FragmentHome home;

    public ServerListLoadCallbackSecond(FragmentHome home) {
        this.home = home;
    }

    @Override
    public void onSuccess(List<VpnServerInfo> serverInfos) {
        FragmentHome.getFallbackServersOf(home).addAll(serverInfos);
    }

    @Override
    public void onError(Throwable t) {

    }
}
