package unnamed;

import valvinex.vpn.core.model.VpnServerInfo;

import java.util.List;

/**
 * Keeps a reference to the repository but ignores every success and error result.
 */
class ServerListCallbackStub implements ServerListCallback {
    final ServerRepository callback;

    ServerListCallbackStub(ServerRepository param1ServerRepository) {
        this.callback = param1ServerRepository;
    }

    @Override
    public void onSuccess(List<VpnServerInfo> param1List) {
    }

    @Override
    public void onError(Throwable param1Throwable) {
    }
}
