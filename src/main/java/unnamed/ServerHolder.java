package unnamed;

import valvinex.vpn.core.fast.model.Server;
import valvinex.vpn.core.model.VpnServerInfo;

/**
 * Wraps either kind of server; each constructor sets one field and leaves the other null.
 */
public class ServerHolder
{

    public ServerHolder(VpnServerInfo vpnserverinfo)
    {
        serverInfo = vpnserverinfo;
    }

    public ServerHolder(Server server1)
    {
        server = server1;
    }

    VpnServerInfo serverInfo;
    Server server;
}
