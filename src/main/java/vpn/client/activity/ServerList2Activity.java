package vpn.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import valvinex.vpn.core.model.VpnServerInfo;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.BaseActivity2;
import unnamed.ItemDividerDecoration;
import unnamed.ServerInfoAdapter;
import unnamed.ServerList2Callback;
import unnamed.VpnServerFetcher;

/**
 * The "Region #2" server-list tab; shows a "Best Connect" entry followed by the servers of the
 * second server list.
 */
public class ServerList2Activity extends BaseActivity2 {

    @BindView(R.id.countries_list_rv)
    RecyclerView countriesListView;
    @BindView(R.id.list_null)
    View mNodataView;
    @BindView(R.id.swipeRfData)
    SwipeRefreshLayout refreshData;

    private VpnServerFetcher serverFetcher;
    private List<VpnServerInfo> serverList;
    private ServerInfoAdapter serverAdapter;

    /**
     * Back starts MainActivity and closes this list, rather than only leaving this screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The spinner stays on until the first fetch reports either a list or a failure.
        refreshData.setRefreshing(true);
        mNodataView.setVisibility(View.GONE);
        serverList = new ArrayList<>();

        // The selection flag is ignored; only the tapped server reaches onServerSelected.
        serverAdapter = new ServerInfoAdapter(this, (serverInfo, selected) -> onServerSelected(serverInfo));
        serverFetcher = new VpnServerFetcher(new ServerList2Callback(this));
        serverFetcher.fetchServers(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        countriesListView.setLayoutManager(layoutManager);
        countriesListView.addItemDecoration(new ItemDividerDecoration(this, 0));
        // The saved current server name is given to the adapter before the adapter is attached.
        serverAdapter.setSelectedName(AppPrefs.getInstance(this).getCurrentServerName());
        countriesListView.setAdapter(serverAdapter);

        refreshData.setOnRefreshListener(() -> refreshServers());
    }

    private void onServerSelected(VpnServerInfo serverInfo) {
        if (serverInfo == null) {
            return;
        }

        // MainActivity is started first, but the prefs below are written before finish closes this
        // list.
        startActivity(new Intent(this, MainActivity.class).putExtra("from_select_server", true));
        // In random-server mode, any tapped row saves the Best Connect choice with code "BEST",
        // not only the Best Connect row, and no server bytes are stored.
        if (AppPrefs.getInstance(this).isRandomServer()) {
            AppPrefs.getInstance(this).setLastConnectCountryCode("BEST");
            AppPrefs.getInstance(this).setLastConnectCountryName(getString(R.string.button_best_connect));
            AppPrefs.getInstance(this).setCurrentServer(getString(R.string.button_best_connect));
        } else {
            AppPrefs.getInstance(this).setLastConnectCountryCode(serverInfo.getCountryCode());
            AppPrefs.getInstance(this).setLastConnectCountryName(serverInfo.getCountryName());
            AppPrefs.getInstance(this).setCurrentServer(serverInfo.getServerName());
            // Type 0: the list VpnServerFetcher loads (type 1 is ServerList1Activity's).
            AppPrefs.getInstance(this).saveSelectedServer(serverInfo.toByteArray(), 0);
        }
        finish();
    }

    private void refreshServers() {
        // Emptying serverList here means a failed refresh shows the no-data view, just as a failed
        // first load does.
        serverList.clear();
        serverAdapter.clearServers();
        serverFetcher.fetchServers(this);
    }

    /**
     * Best Connect always comes first with country code "BEST". Even an empty fetch gives one row,
     * so a success always hides the no-data view.
     */
    public void onServersLoaded(List<VpnServerInfo> loadedServers) {
        serverList.clear();
        serverList.add(VpnServerInfo.newBuilder()
                .setCountryCode("BEST")
                .setServerName(getString(R.string.button_best_connect))
                .build());
        serverList.addAll(loadedServers);
        mNodataView.setVisibility(View.GONE);
        serverAdapter.clearServers();
        serverAdapter.addServers(serverList);
        refreshData.setRefreshing(false);
    }

    /**
     * A failure keeps any list already shown; the no-data view appears only when nothing is shown.
     */
    public void onServersLoadFailed(Throwable error) {
        error.printStackTrace();
        if (serverList.isEmpty()) {
            mNodataView.setVisibility(View.VISIBLE);
        }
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
