/*
 * Callbacks that drop both results; VpnServerFetcher.getListener supplies this when no listener
 * was given.
 */
package unnamed;

import valvinex.vpn.core.model.VpnServerInfo;

import java.util.List;

class EmptyFetchCallback implements ServerListCallback {
    final VpnServerFetcher owner;

    EmptyFetchCallback(VpnServerFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<VpnServerInfo> servers) {
    }

    @Override
    public void onError(Throwable error) {
    }
}
