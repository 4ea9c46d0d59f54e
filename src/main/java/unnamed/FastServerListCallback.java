/*
 * Appends each successfully loaded batch of servers to the fragment's fast-server list without
 * clearing it; failures leave the list unchanged.
 */
package unnamed;

import valvinex.vpn.core.fast.model.Server;

import java.util.List;

import vpn.client.fragment.FragmentHome;

public class FastServerListCallback implements ServerLoaderCallback {

    final FragmentHome home;

    public FastServerListCallback(FragmentHome home) {
        this.home = home;
    }

    @Override
    public void onSuccess(List<Server> servers) {
        FragmentHome.getFastServersOf(home).addAll(servers);
    }

    @Override
    public void onFailure(Exception e) {

    }
}
