/*
 * Receives the tapped fast server and the adapter's selected name at the moment of the call.
 */
package unnamed;

import valvinex.vpn.core.fast.model.Server;

public interface OnFastServerClickListener {
    void onItemClick(Server serverInfo, String selectedServer);
}
