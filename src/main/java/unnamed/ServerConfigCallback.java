/*
 * Receives either one resolved server with its connection details, or the error that stopped the
 * lookup.
 */
package unnamed;

import valvinex.vpn.core.model.VpnServerInfo;

interface ServerConfigCallback {
    void onServerInfo(VpnServerInfo serverInfo);

    void onError(Throwable error);
}
