/*
 * Finishes a tap on a fast-server row whose country has no branch of its own, after the flat
 * 150-point spend succeeds.
 */
package unnamed;

import valvinex.vpn.core.fast.model.Server;

import vpn.wallet.OnSpendListener;

class SpendListenerDefault implements OnSpendListener {
    final FastServersAdapter adapter;
    final Server server;

    SpendListenerDefault(FastServersAdapter adapter, Server server) {
        this.adapter = adapter;
        this.server = server;
    }

    @Override
    public void onSpend(int remained) {
        // Sets fast mode, list id 0 and random off, then notifies the adapter's listener.
        adapter.settings.setFastServer(true);
        adapter.settings.setListServers(0);
        adapter.settings.setRandomServer(false);
        adapter.listener.onItemClick(server, adapter.selectedName);
    }

    @Override
    public void onFail() {

    }
}
