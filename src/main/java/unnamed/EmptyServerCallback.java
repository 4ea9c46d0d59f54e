/*
 * No-op callback that ServerLoader falls back on when none was set, so load results and failures
 * are discarded.
 */
package unnamed;

import valvinex.vpn.core.fast.model.Server;

import java.util.List;

class EmptyServerCallback implements ServerLoaderCallback {
    final ServerLoader owner;

    EmptyServerCallback(ServerLoader serverLoader) {
        owner = serverLoader;
    }

    @Override
    public void onSuccess(List<Server> servers) {
    }

    @Override
    public void onFailure(Exception e) {
    }
}
