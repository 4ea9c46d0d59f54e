package vpn.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import valvinex.vpn.core.fast.model.Server;

import butterknife.BindView;

import java.util.List;

import unnamed.AppPrefs;
import unnamed.BaseActivity2;
import unnamed.FastServersAdapter;
import unnamed.ItemDividerDecoration;
import unnamed.ServerListSuperFastCallback;
import unnamed.ServerLoader;

/**
 * The "Fast Server" tab; lists the ranked fast servers. Load failures are not reported by its
 * callback, so the spinner stays on until a list arrives.
 */
public class ServerListSuperFastActivity extends BaseActivity2 {

    @BindView(R.id.countries_list_rv)
    RecyclerView countriesListView;
    @BindView(R.id.list_null)
    View mNodataView;
    @BindView(R.id.swipeRfData)
    SwipeRefreshLayout refreshData;

    private ServerLoader serverLoader;
    private FastServersAdapter serverAdapter;

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshData.setRefreshing(true);
        mNodataView.setVisibility(View.GONE);

        // The selection flag is ignored; only the tapped server reaches onServerSelected.
        serverAdapter = new FastServersAdapter(this, (server, selected) -> onServerSelected(server));
        serverLoader = new ServerLoader(this);
        serverLoader.setCallback(new ServerListSuperFastCallback(this));
        // Loading starts before the list view and adapter are set up.
        serverLoader.start(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        countriesListView.setLayoutManager(layoutManager);
        countriesListView.addItemDecoration(new ItemDividerDecoration(this, 0));
        serverAdapter.setSelectedName(AppPrefs.getInstance(this).getCurrentServerName());
        countriesListView.setAdapter(serverAdapter);

        refreshData.setOnRefreshListener(() -> refreshServers());
    }

    /**
     * There is no random-server branch, and no server bytes are saved. The server name is also
     * stored as the country name.
     */
    private void onServerSelected(Server server) {
        if (server == null) {
            return;
        }

        // FragmentHome finds the fast server again by the saved country code and name.
        startActivity(new Intent(this, MainActivity.class).putExtra("from_select_server", true));
        AppPrefs.getInstance(this).setLastConnectCountryCode(server.getCountry());
        AppPrefs.getInstance(this).setLastConnectCountryName(server.getServerName());
        AppPrefs.getInstance(this).setCurrentServer(server.getServerName());
        finish();
    }

    private void refreshServers() {
        // The adapter holds the only copy of the list, so a refresh leaves the screen empty until
        // the loader answers.
        serverAdapter.clearServers();
        serverLoader.start(this);
    }

    public void onServersLoaded(List<Server> loadedServers) {
        // An empty list shows the no-data view, because there is no Best Connect row here to keep
        // the list non-empty.
        mNodataView.setVisibility(loadedServers.isEmpty() ? View.VISIBLE : View.GONE);
        serverAdapter.clearServers();
        serverAdapter.addServers(loadedServers);
        refreshData.setRefreshing(false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.server_list_activity;
    }

    @Override
    public void setupToolbar() {
    }
}
