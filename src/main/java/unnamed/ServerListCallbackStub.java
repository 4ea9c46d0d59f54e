/*
 * Ignores both results it is given; it holds a ServerRepository reference and otherwise does
 * nothing.
 */
package unnamed;

import valvinex.vpn.core.model.VpnServerInfo;

import java.util.List;

class ServerListCallbackStub implements ServerListCallback {
    final ServerRepository callback;

    ServerListCallbackStub(ServerRepository repository) {
        this.callback = repository;
    }

    @Override
    public void onSuccess(List<VpnServerInfo> servers) {
    }

    @Override
    public void onError(Throwable error) {
    }
}
