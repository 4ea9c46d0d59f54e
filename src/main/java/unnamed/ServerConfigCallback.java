package unnamed;

import valvinex.vpn.core.model.VpnServerInfo;

/**
 * Receives either a server entry with connection details or the error that ends the request.
 */
interface ServerConfigCallback {
    void onServerInfo(VpnServerInfo param1VpnServerInfo);

    void onError(Throwable param1Throwable);
}
