/*
 * Wraps either a VpnServerInfo or a fast-mode Server; each constructor sets one field and leaves
 * the other null.
 */
package unnamed;

import valvinex.vpn.core.fast.model.Server;
import valvinex.vpn.core.model.VpnServerInfo;

public class ServerHolder
{

    public ServerHolder(VpnServerInfo vpnserverinfo)
    {
        serverInfo = vpnserverinfo;
    }

    public ServerHolder(Server fastServer)
    {
        server = fastServer;
    }

    VpnServerInfo serverInfo;
    Server server;
}
