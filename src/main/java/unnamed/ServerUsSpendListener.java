/*
 * Completes the pick of a paid US server once the wallet spend succeeds. It turns off the
 * random-server preference and reports the server to the adapter's click listener.
 */
package unnamed;

import valvinex.vpn.core.model.VpnServerInfo;

import vpn.wallet.OnSpendListener;

class ServerUsSpendListener implements OnSpendListener {

    final ServersAdapter adapter;
    final VpnServerInfo info;

    ServerUsSpendListener(ServersAdapter _adapter, VpnServerInfo _info) {
        adapter = _adapter;
        info = _info;
    }

    @Override
    public void onSpend(int amount) {
        adapter.prefs.setRandomServer(false);
        adapter.listener.onItemClick(this.info, adapter.selectedServer);
    }

    /**
     * A failed spend leaves the selection unreported.
     */
    @Override
    public void onFail() {

    }
}
