/*
 * Coordinates VPN connection setup: it holds the server lists, the selected server, the mode and a
 * status kept in a static field, and turns them into a VpnConfig that VpnHandlers starts with
 * SimpleService. connect() runs a chain of checks (VPN consent, current state, network, servers)
 * before building the config and starting the service. connectServer, disconnect and
 * forceDisconnect instead run a LoaderTask whose listener acts when the task succeeds. Status and
 * selection changes are posted to the Handler, which then calls each registered
 * ConnectionListener. Servers tried during one connect attempt are remembered by IP so that
 * findNextServer can move on to untried ones.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import valvinex.vpn.core.R;
import valvinex.vpn.core.VpnHandlers;
import valvinex.vpn.core.fast.corelibs.AppService;
import valvinex.vpn.core.fast.corelibs.SimpleService;
import valvinex.vpn.core.fast.api.Endpoints;
import valvinex.vpn.core.fast.status.VpnStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class FastVpnManager {
    /**
     * Values compared with mode. defaultMode lets findNextServer take any untried server.
     * alternateMode limits it to the selected server's country and area, and makes prepareConfig
     * re-check the selection against the loaded groups.
     */
    public static int defaultMode = 0;
    public static int alternateMode = 1;
    Context context;

    List<ConnectionListener> listeners;
    PingTester progressListener;
    private static FastVpnManager instance;


    Handler handler;
    private int mode;
    /**
     * Static, so every instance reads and writes the same status; each constructor call resets it
     * to IDLE.
     */
    private static VpnStatus status = VpnStatus.IDLE;
    private ServerChoice selected;
    private List<ServerChoice> servers;
    private List<ServerChoice> altServers;
    /**
     * Servers tried during the current connect attempt, keyed by server IP. connect() clears it
     * and startVpn adds the selected server.
     */
    private HashMap<String, ServerChoice> usedServers;
    private ServerList serverGroups;
    private boolean reconnecting = false;

    public FastVpnManager(Context context) {
        this.context = context;
        // Handler() binds to the Looper of the thread running the constructor, so posted
        // notifications run on that thread.
        handler = new Handler();
        mode = defaultMode;
        selected = null;
        status = VpnStatus.IDLE;
        servers = new ArrayList<>();
        altServers = new ArrayList<>();
        listeners = new ArrayList<>();
        usedServers = new HashMap<>();
        Endpoints.init();
        Endpoints.load();
    }

    /**
     * The first call creates the instance with the given context; later calls return that instance
     * and ignore the argument.
     */
    public static FastVpnManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FastVpnManager.class) {
                if (instance == null) {

                    instance = new FastVpnManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until getInstance(Context) has run once.
     */
    public static FastVpnManager getInstance() {
        return instance;
    }

    public void connect() {
        try {

            // VpnService.prepare returns a non-null intent while the user has not granted VPN
            // consent. In that case listeners get onPermissionRequired and nothing starts.
            if (getVpnPermissionIntent() != null) {
                handler.post(() -> notifyAlreadyConnected());
            } else if (isConnecting()) {
                handler.post(() -> notifyConnecting());
            } else if (isConnected()) {
                handler.post(() -> notifyConnected());
            } else if (!NetworkUtils.isConnected(context)) {
                Toast.makeText(context, R.string.tip_no_network_desc, Toast.LENGTH_SHORT).show();
            } else if (servers != null && servers.size() > 0) {
                // Starts a fresh attempt: the connected time is reset to 0 and the tried-server
                // map is emptied, so findNextServer can pick from every server again.
                saveTimestamp(0);
                if (usedServers != null)
                    usedServers.clear();
                VpnConfig config = prepareConfig(loadConnectionOptions());
                if (config == null) {
                    handler.post(new ErrorRunnable(this));
                    setStatus(VpnStatus.ERROR);
                } else if (DeviceInfo.getSdkVersion() >= 21 || getSelected().server.isBt() || !ServiceHelper.isTorrentAppRunning(context)) {
                    // Captured before startVpn, which reads it to choose the delayed follow-up.
                    reconnecting = isReconnectPending();
                    handler.post(() -> notifyStarting());

                    setStatus(VpnStatus.CONNECTING);
                    startVpn(config);
                } else {

                    handler.post(() -> notifyVpnPending());

                    setStatus(VpnStatus.IDLE);
                }
            } else {
                handler.post(new ErrorRunnable(this));
                setStatus(VpnStatus.ERROR);
            }
        } catch (NullPointerException npe) {

            // A NullPointerException raised anywhere above is reported like a missing config: an
            // ErrorRunnable is posted and the status becomes ERROR.
            handler.post(new ErrorRunnable(this));
            setStatus(VpnStatus.ERROR);
        }
    }

    private void notifyAlreadyConnected() {
        for (ConnectionListener connectionListener : listeners) {
            connectionListener.onPermissionRequired();
        }
    }

    private void notifyConnecting() {
        for (ConnectionListener connectionListener : listeners) {
            connectionListener.onStatusRefresh();
        }
    }

    private void notifyConnected() {
        for (ConnectionListener connectionListener : listeners) {
            connectionListener.onStatusRefresh();
        }
    }

    private void notifyStarting() {
        for (ConnectionListener connectionListener : listeners) {
            connectionListener.onConnectStarted();
        }
    }

    private void notifyVpnPending() {
        for (ConnectionListener connectionListener : listeners) {
            connectionListener.onVpnPending();
        }
    }

    /**
     * Assigns the selection directly, so no onSelectedChanged is posted. It then runs a LoaderTask
     * whose ConnectCallbackWrapper starts the VPN when the task succeeds.
     */
    public void connectServer(ServerChoice serverEntry, TaskListener callback) {
        this.selected = serverEntry;
        connectWithCallback(new ConnectCallbackWrapper(this, callback));
    }

    /**
     * Sets the status to DISCONNECT first, then runs a LoaderTask whose ConnectTask listener posts
     * ConnectFinishedRunnable on success.
     */
    public void disconnect() {
        setStatus(VpnStatus.DISCONNECT);
        connectWithCallback(new ConnectTask(this));
    }

    public boolean isConnecting() {
        return isServiceRunning() && getStatus() == VpnStatus.CONNECTING;
    }

    public boolean isServiceRunning() {
        return SimpleService.isRunning();
    }

    /**
     * A running service with status IDLE also counts as connected, so connect() only refreshes
     * listeners instead of starting again.
     */
    public boolean isConnected() {
        return isServiceRunning() && (getStatus() == VpnStatus.CONNECTED ||
                getStatus() == VpnStatus.IDLE);
    }

    public boolean isReconnecting() {
        return reconnecting;
    }

    public boolean isSelectedServerEnabled() {
        return getSelected() != null && getSelected().server != null && getSelected().server.isBt();
    }

    /**
     * True only when a reconnect time is stored, reconnect is not disabled, and the selected
     * server has a positive ping delay.
     */
    public boolean isReconnectPending() {
        return AppPrefs.getReconnectTime(context) > 0L && !AppPrefs.isReconnectDisabled(context) && getSelected() != null && getSelected().server != null && getSelected().server.getPingDelay() > 0;
    }

    /**
     * Like disconnect(), but uses DisconnectTask, which writes -1 as the connected time on
     * success.
     */
    public void forceDisconnect() {
        setStatus(VpnStatus.DISCONNECT);
        connectWithCallback(new DisconnectTask(this));
    }

    /**
     * Does nothing unless a server is selected, the service is stopped and a context exists.
     * Failures while starting are only printed.
     */
    public synchronized void startVpnService() {
        if (getSelected() == null || getSelected().server == null || isServiceRunning() || context == null)
            return;
        try {

            VpnHandlers.getInstance().startVpn(context, createConfig(loadConnectionOptions()), SimpleService.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Forwards the flag to PingTester.setCancelled when a progress listener is set.
     */
    public void setLoading(boolean value) {
        if (progressListener != null) {
            progressListener.setCancelled(value);
        }
    }

    void startVpn(VpnConfig config) {
        try {
            // The IP key is recorded before the start call, so a later findNextServer skips this
            // server even if starting throws.
            String key = serverKey(getSelected());
            if (!usedServers.containsKey(key)) {
                usedServers.put(key, getSelected());
            }
            VpnHandlers.getInstance().startVpn(context, config, SimpleService.class);
            setLoading(false);
            // A reconnect gets DelayedConnectRunnable after 160 ms. A normal start gets
            // DelayedStatusRunnable after 800 ms, carrying the server's VIP flag.
            if (reconnecting) {
                handler.postDelayed(new DelayedConnectRunnable(this), 160);
            } else {
                handler.postDelayed(new DelayedStatusRunnable(this, selected.server.isVip()), 800);
            }
        } catch (Throwable ex) {
            // Any Throwable from starting leaves the status at ERROR and shows a long toast.
            ex.printStackTrace();
            setStatus(VpnStatus.ERROR);
            Toast.makeText(context, R.string.no_vpn_support_system, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Each call builds a new LoaderTask. The given callback is wrapped in a ConnectTaskCallback
     * bound to this manager before the task starts.
     */
    public void connectWithCallback(TaskListener callback) {
        LoaderTask taskManager = new LoaderTask();
        taskManager.setListener(new ConnectTaskCallback(this, callback));
        taskManager.start();
    }

    /**
     * Returns null when no server groups are loaded or no usable server remains selected;
     * otherwise delegates to buildConfig.
     */
    private VpnConfig prepareConfig(AuthToken obData) {
        ServerList serverGroups = getServerGroups();
        if (serverGroups == null) {
            return null;
        }
        ServerChoice serverEntry = getSelected();
        // In alternate mode, a selection whose IP is absent from its tier's current list is
        // replaced. If its country still appears, the server becomes findMatchingServer's best
        // candidate; otherwise the entry becomes the first sorted choice of the same tier.
        if (getMode() == alternateMode && serverEntry != null && serverEntry.server != null && !ServerSelector.containsServerId(serverEntry, serverGroups)) {
            if (ServerSelector.isServerInGroups(serverEntry, serverGroups)) {
                serverEntry.server = ServerSelector.findMatchingServer(serverEntry.server, serverGroups);
            } else {
                serverEntry = ServerSelector.findFirstServer(serverGroups, serverEntry.server.isVip());
            }
            // setSelected posts onSelectedChanged. A replacement that is null, or whose server is
            // null, makes the next check return null.
            setSelected(serverEntry);
        }
        if (serverEntry == null || serverEntry.server == null) {
            return null;
        }
        return buildConfig(obData);
    }

    VpnConfig createConfig(AuthToken data) {
        return buildConfig(data);
    }

    /**
     * Needs a non-null selection and loaded server groups, since both are dereferenced. It returns
     * null only when the selected entry has no server. Hosts and settings come from the free-tier
     * config, while ports follow the server's VIP flag.
     */
    final VpnConfig buildConfig(AuthToken obRequest) {
        ServerChoice serverEntry = getSelected();
        if (serverEntry.server == null) {
            return null;
        }
        ServerList serverGroups = getServerGroups();
        VpnConfig config = new VpnConfig();
        config.name = context.getString(R.string.app_name);
        config.extraConfig = null;
        config.hosts.addAll(serverGroups.getConfig().getHosts());
        config.serverIp = serverEntry.server.getIp();
        config.obsKey = serverEntry.server.getObsKey();
        config.tcpPorts = ServerSelector.getTcpPorts(serverGroups, serverEntry.server.isVip());
        config.udpPorts = ServerSelector.getUdpPorts(serverGroups, serverEntry.server.isVip());
        config.settings = serverGroups.getConfig().getSettings();
        config.userId = obRequest.getUserId();
        config.deviceId = obRequest.getDeviceId();
        config.excludedApps = getExcludedApps();
        config.bt = serverEntry.server.isBt();
        config.obsAlgorithm = serverEntry.server.getObsAlgorithm();
        return config;
    }

    /**
     * Prefers the stored AuthToken; without one it builds a token with user id 0 and the device's
     * Android ID.
     */
    final AuthToken loadConnectionOptions() {
        AuthToken authToken = AppPrefs.getAuthToken(context);
        if (authToken != null) {
            return authToken;
        }
        authToken = new AuthToken();
        authToken.setUserId(0L);
        authToken.setDeviceId(ServiceHelper.getAndroidId(context));
        return authToken;
    }

    public Intent getVpnPermissionIntent() {
        return VpnService.prepare(context);
    }

    /**
     * Replaces the groups and refreshes both tier lists from them. A tier that is empty or missing
     * keeps its previous list.
     */
    public void setServerGroups(ServerList configuration) {
        serverGroups = configuration;
        updateServerLists(ServerSelector.getServerChoices(serverGroups, false), ServerSelector.getServerChoices(serverGroups, true));
    }

    /**
     * Duplicates are detected by reference (==), not equals(), so the same object is added only
     * once.
     */
    public void addListener(ConnectionListener listener) {
        int pos = indexOfListener(listener);
        if (pos == -1) {
            listeners.add(listener);
        }
    }

    private int indexOfListener(ConnectionListener listener) {
        for (int i = 0; i < listeners.size(); i++) {
            ConnectionListener current = listeners.get(i);
            if (current == listener) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Entries are identified by IP only, so two entries sharing an IP count as one tried server.
     */
    private String serverKey(ServerChoice entry) {
        return entry.server.getIp();
    }

    /**
     * With bl true the list filled from premium choices is searched, otherwise the free list.
     * Lists filled by setServerGroups are in ServerEntryComparator order, so the first untried
     * entry wins. Returns null when nothing qualifies or the selection has no server.
     */
    ServerChoice findNextServer(boolean bl) {
        List<ServerChoice> servers = null;
        if (bl) {
            servers = altServers;
        } else {
            servers = this.servers;
        }
        if (servers == null) {
            return null;
        } else if (getSelected().server == null) {
            return null;
        } else {
            if (getMode() == defaultMode) {
                for (int i = 0; i < servers.size(); i++) {
                    ServerChoice current = servers.get(i);
                    if (usedServers.get(serverKey(current)) == null) {
                        return current;
                    }
                }
                return null;
            } else {
                // only servers of the selected country (and area, if set) that were not tried yet
                for (int i = 0; i < servers.size(); i++) {
                    ServerChoice current = servers.get(i);
                    // Example: a selection with country X and area A skips X servers of area B,
                    // while a selection of country X with no area accepts them.
                    if (TextUtils.isEmpty(getSelected().server.getArea())) {
                        if (TextUtils.equals(current.server.getCountry(), getSelected().server.getCountry()) && usedServers.get(serverKey(current)) == null) {
                            return current;
                        }
                    } else {
                        if (TextUtils.equals(current.server.getCountry(), getSelected().server.getCountry())
                                && TextUtils.equals(current.server.getArea(), getSelected().server.getArea())
                                && usedServers.get(serverKey(current)) == null) {
                            return current;
                        }
                    }
                }

                return null;
            }
        }
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public ServerChoice getSelected() {
        return selected;
    }

    /** The selected server's name, or null when none is selected. */
    public String getCurrentServerName() {
        return selected != null && selected.server != null ? selected.server.getServerName() : null;
    }

    public void setSelected(ServerChoice selected) {
        this.selected = selected;
        handler.post(() -> notifySelectionChanged());
    }

    private void notifySelectionChanged() {
        for (ConnectionListener listener : listeners) {
            listener.onSelectedChanged(getSelected());
        }
    }

    /**
     * Only non-empty inputs replace a list, so a reload without premium servers keeps the previous
     * premium list.
     */
    private void updateServerLists(List<ServerChoice> choices, List<ServerChoice> altChoices) {
        if (choices != null && choices.size() > 0) {
            servers.clear();
            servers.addAll(choices);
        }
        if (altChoices != null && altChoices.size() > 0) {
            altServers.clear();
            altServers.addAll(altChoices);
        }
    }

    public ServerList getServerGroups() {
        return serverGroups;
    }

    public VpnStatus getStatus() {
        return status;
    }

    /**
     * Synchronized, so the assignment and the posting of notifications happen one call at a time.
     * The broadcast goes out only when AppService has no instance or is inactive. A failure there
     * is printed and does not undo the status change.
     */
    public synchronized void setStatus(VpnStatus connectionStatus) {
        NetUtils.logDebug("CHECK RECONNECT: changeVpnStatus = " + connectionStatus.name());
        status = connectionStatus;
        handler.post(() -> notifyStatusChanged());
        try {
            if (AppService.getInstance() == null || !AppService.getInstance().isActive()) if (context != null) {
                context.sendBroadcast(new Intent("app.vpnlab.status_change"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void notifyStatusChanged() {
        for (ConnectionListener connectionListener : listeners) {
            connectionListener.onStatusChanged(status);
        }
    }

    /**
     * Returns a copy of the stored disabled apps. Without a stored set it returns an empty list
     * when the selected server is not isBt-enabled, and null when it is.
     */
    private List<String> getExcludedApps() {
        Set<String> excluded = AppPrefs.getDisabledApps(context);
        List<String> list = excluded != null ? new ArrayList<>(excluded) : null;
        if (!isSelectedServerEnabled() && list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * connect() stores 0 at the start of an attempt, and DisconnectTask stores -1 after a
     * disconnect.
     */
    void saveTimestamp(long value) {
        AppPrefs.setConnectedTime(context, value);
    }
}
