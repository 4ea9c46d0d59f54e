/*
 * Receives the tapped VpnServerInfo together with the adapter's current selected name.
 */
package unnamed;

import valvinex.vpn.core.model.VpnServerInfo;

public interface OnServerClickListener {
    void onItemClick(VpnServerInfo serverName, String selectedServer);
}
