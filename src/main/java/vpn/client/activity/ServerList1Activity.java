/*
 * Shows the first region's VPN servers in a pull-to-refresh list and saves the user's choice
 * before returning to the main screen. onCreate builds the adapter and starts fetching through a
 * ServerRepository whose callback is bound to this activity; onServersLoaded and onLoadError
 * update the list or the empty view. Each load rebuilds the list as a "Best Connect" entry
 * followed by the loaded servers after two sorts. isPriorityCountry is exposed statically for the
 * comparators.
 */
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
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.BaseActivity2;
import unnamed.CountryComparator;
import unnamed.ItemDividerDecoration;
import unnamed.ServerItemClickListener;
import unnamed.ServerListComparator;
import unnamed.ServerLoadCallback;
import unnamed.ServerRepository;
import unnamed.ServersAdapter;
import unnamed.VpnManager;

public class ServerList1Activity extends BaseActivity2 {

    private final String logTag = ServerList1Activity.class.getSimpleName();

    @BindView(R.id.countries_list_rv)
    RecyclerView countriesListView;
    @BindView(R.id.list_null)
    View mNodataView;
    @BindView(R.id.swipeRfData)
    SwipeRefreshLayout refreshData;

    private ServerRepository serverManager;
    private List<VpnServerInfo> serverList;
    private boolean autoConnect;
    private String searchQuery = "";
    private ServerItemClickListener itemClickListener;
    private ServersAdapter serverAdapter;

    // Accessor used by the server comparators
    public static boolean isPriorityCountry(ServerList1Activity activity, String countryCode) {
        // Lets comparator classes reach the private country check.
        return activity.isPriorityCountry(countryCode);
    }

    @Override
    public void onBackPressed() {
        // Back always opens the main screen and closes this list.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are used right after super.onCreate, so they must already be bound by then.
        refreshData.setRefreshing(true);
        mNodataView.setVisibility(View.GONE);
        serverList = new ArrayList<>();
        // Defaults to true when the launching intent has no "auto_connect" extra.
        autoConnect = getIntent().getBooleanExtra("auto_connect", true);
        
        itemClickListener = (serverInfo, selectedView) -> onServerSelected(serverInfo, selectedView);
        serverAdapter = new ServersAdapter(this, itemClickListener);
        
        // fetchServers starts a load whose results reach this activity through the
        // ServerLoadCallback.
        serverManager = new ServerRepository(new ServerLoadCallback(this));
        serverManager.fetchServers(this);
        
        // Create layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        countriesListView.setLayoutManager(layoutManager);

        // Add item divider
        ItemDividerDecoration itemDecoration = new ItemDividerDecoration(this, 0);
        countriesListView.addItemDecoration(itemDecoration);
        
        // With no active server and random mode on, the "Best Connect" row is highlighted instead
        // of the saved server name.
        if (VpnManager.getInstance().getServerInfo() == null && 
            AppPrefs.getInstance(this).isRandomServer()) {
            serverAdapter.setSelectedServer(getString(R.string.button_best_connect));
        } else {
            serverAdapter.setSelectedServer(AppPrefs.getInstance(this).getCurrentServerName());
        }
        countriesListView.setAdapter(serverAdapter);

        // Setup refresh control
        refreshData.setOnRefreshListener(() -> refreshServers());
    }

    private void onServerSelected(VpnServerInfo serverInfo, String selectedView) {
        // A tap that yields no server info does nothing.
        if (serverInfo == null) {
            return;
        }

        startActivity(new Intent(this, MainActivity.class).putExtra("from_select_server", true));
        // In random mode the stored choice is always "BEST", whichever row was tapped.
        if (AppPrefs.getInstance(this).isRandomServer()) {
            AppPrefs.getInstance(this).setLastConnectCountryCode("BEST");
            AppPrefs.getInstance(this).setLastConnectCountryName(getString(R.string.button_best_connect));
            AppPrefs.getInstance(this).setCurrentServer(getString(R.string.button_best_connect));
        } else {
            AppPrefs.getInstance(this).setLastConnectCountryCode(serverInfo.getCountryCode());
            AppPrefs.getInstance(this).setLastConnectCountryName(serverInfo.getCountryName());
            AppPrefs.getInstance(this).setCurrentServer(serverInfo.getServerName());
            // The full server record is stored as bytes under slot 1 so it can be rebuilt later.
            AppPrefs.getInstance(this).saveSelectedServer(serverInfo.toByteArray(), 1);
        }
        finish();
    }

    private void refreshServers() {
        // Empties both the local list and the adapter before reloading, so the old rows disappear
        // during the fetch.
        serverList.clear();
        serverAdapter.clearServers();
        serverAdapter.notifyDataSetChanged();
        serverManager.fetchServers(this);
    }

    public void onServersLoaded(List<VpnServerInfo> loadedServers) {
        refreshData.setRefreshing(true);
        serverList.clear();
        serverAdapter.clearServers();
        serverAdapter.notifyDataSetChanged();

        // Add "Best Connect" option as first item
        if (serverList.isEmpty()) {
            // Synthetic first row with country code "BEST" and the Best Connect label.
            VpnServerInfo bestServer = VpnServerInfo.newBuilder()
                .setCountryCode("BEST")
                .setServerName(getString(R.string.button_best_connect))
                .build();
            serverList.add(bestServer);
        }

        // Sort servers
        List<VpnServerInfo> sortedServers = new LinkedList<>(loadedServers);
        // Collections.sort is stable, so after the second sort servers that ServerListComparator
        // ranks equal keep the country order from the first.
        Collections.sort(sortedServers, new CountryComparator(this));
        Collections.sort(sortedServers, new ServerListComparator(this));
        serverList.addAll(sortedServers);
        // Pushes the rebuilt list into the adapter and stops the spinner.
        updateEmptyState();
    }

    private boolean isPriorityCountry(String countryCode) {
        // Matches seven two-letter country codes, ignoring case; "US" and "us" both count.
        return "de".equalsIgnoreCase(countryCode) || 
               "ua".equalsIgnoreCase(countryCode) || 
               "us".equalsIgnoreCase(countryCode) || 
               "in".equalsIgnoreCase(countryCode) ||
               "ru".equalsIgnoreCase(countryCode) || 
               "ar".equalsIgnoreCase(countryCode) || 
               "br".equalsIgnoreCase(countryCode);
    }

    public void onLoadError(Throwable error) {
        error.printStackTrace();
        
        // Show empty state if no servers
        if (serverList == null || serverList.isEmpty()) {
            // The spinner is stopped only when there is nothing to show; otherwise the existing
            // rows stay.
            mNodataView.setVisibility(View.VISIBLE);
            refreshData.setRefreshing(false);
        }
    }

    public void updateEmptyState() {
        if (!serverList.isEmpty()) {
            mNodataView.setVisibility(View.GONE);
            // The adapter is cleared first so it holds exactly the current list, Best Connect row
            // included.
            serverAdapter.clearServers();
            serverAdapter.addServers(serverList);
            refreshData.setRefreshing(false);
        } else {
            mNodataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutResId() {
        // Layout whose views are bound by the binding class.
        return R.layout.server_list_activity;
    }

    @Override
    public void setupToolbar() {
    }
}
