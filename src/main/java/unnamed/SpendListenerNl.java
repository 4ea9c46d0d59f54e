/*
 * Finishes a tap on an "nl" fast-server row when the wallet confirms the points were spent.
 */
package unnamed;

import valvinex.vpn.core.fast.model.Server;

import vpn.wallet.OnSpendListener;

class SpendListenerNl implements OnSpendListener {
    final FastServersAdapter adapter;
    final Server server;

    SpendListenerNl(FastServersAdapter adapter, Server server) {
        this.adapter = adapter;
        this.server = server;
    }

    @Override
    public void onSpend(int remained) {
        // Stores fast mode, list id 0 and random off in AppPrefs, then notifies the adapter's
        // listener.
        adapter.settings.setFastServer(true);
        adapter.settings.setListServers(0);
        adapter.settings.setRandomServer(false);
        adapter.listener.onItemClick(server, adapter.selectedName);
    }

    @Override
    public void onFail() {

    }
}
