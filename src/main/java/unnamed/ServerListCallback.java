/*
 * Receives the parsed server list or the error from a ServerRepository fetch.
 */
package unnamed;

import valvinex.vpn.core.model.VpnServerInfo;

import java.util.List;

public interface ServerListCallback {
    void onSuccess(List<VpnServerInfo> serverList);

    void onError(Throwable error);
}
