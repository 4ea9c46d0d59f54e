/*
 * Callback that receives the server a user picked and the adapter's current selected-server name.
 */
package unnamed;

import valvinex.vpn.core.model.VpnServerInfo;

public interface ServerItemClickListener {
    public void onItemClick(VpnServerInfo vpnServerInfo, String selectedServer);
}
