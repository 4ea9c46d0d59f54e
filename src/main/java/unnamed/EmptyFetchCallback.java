package unnamed;

import valvinex.vpn.core.model.VpnServerInfo;

import java.util.List;

/**
 * No-op listener: results and errors are dropped.
 */
class EmptyFetchCallback implements ServerListCallback {
    final VpnServerFetcher owner;

    EmptyFetchCallback(VpnServerFetcher param1VpnServerFetcher) {
        this.owner = param1VpnServerFetcher;
    }

    @Override
    public void onSuccess(List<VpnServerInfo> param1List) {
    }

    @Override
    public void onError(Throwable param1Throwable) {
    }
}
