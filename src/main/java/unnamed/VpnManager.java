/*
 * Process-wide controller that starts, watches and stops an OpenVPN tunnel through the
 * de.blinkt.openvpn library. connect fetches the server config through ServerRepository or
 * VpnServerFetcher, and FetchConfigListenerImpl hands it to connectWithConfig. That method builds
 * a VpnProfile and asks for VPN permission, and onPermissionResult launches the service once
 * permission is granted. VpnStatus state changes become sticky VpnStateEvent posts, sticky
 * EventBus events supply traffic stats and the start time, and a handler ticker measures
 * connection duration. bindAndResume and unbind tie the bound OpenVPNService to the host's
 * lifecycle.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import valvinex.vpn.core.R;
import valvinex.vpn.core.model.VpnServerInfo;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VPNLaunchHelper;
import de.blinkt.openvpn.core.VpnStatus;

import java.io.StringReader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.appcompat.app.AlertDialog;

public class VpnManager implements VpnStatus.StateListener {
    /**
     * Single instance for the process; helper classes in this package such as ConnectionTimer and
     * VpnServiceConnection read and write its package-private fields.
     */
    private static volatile VpnManager instance;

    private final String tag = "VPNCore";
    private VpnProfile profile;
    VpnServerInfo serverInfo;
    /**
     * The no-argument Handler constructor binds it to the looper of the thread that first builds
     * the singleton, so duration ticks run on that thread.
     */
    Handler handler = new Handler();
    private AlertDialog permissionDenyDialog;
    private AlertDialog alwaysOnDialog;
    AlertDialog alwaysOnWarningDialog;

    private TunnelTrafficStats trafficStats;
    /**
     * After startTimer posts it once, it keeps posting itself every second until it is removed
     * from the handler.
     */
    private Runnable durationTicker = new ConnectionTimer(this);
    /**
     * Epoch milliseconds when the connection began; 0 makes the ticker report a duration of 0.
     */
    long startTime;
    long duration;

    /**
     * Set and cleared by VpnServiceConnection; null while no service is connected.
     */
    IOpenVPNServiceInternal service;
    boolean serviceBound;
    private ServiceConnection serviceConnection = new VpnServiceConnection(this);

    private String userToken;
    private String deviceToken;
    /**
     * Read by ServerRepository: a non-empty ttlo, ttsl or credentials value is used directly as
     * the login, server-list or config URL.
     */
    private String ttloToken;
    private String ttslToken;
    private String credentialsToken;

    private boolean running;

    /**
     * Registers with EventBus at creation so pending sticky traffic and start-time events are
     * delivered right away.
     */
    private VpnManager() {
        EventBus.getDefault().register(this);
        this.running = false;
    }

    /**
     * Creates the singleton on first use and passes it to VpnStatus.addStateListener on every
     * call, not only the first.
     */
    public static VpnManager getInstance() {
        if (instance == null) {
            instance = new VpnManager();
        }
        VpnStatus.addStateListener(instance);
        return instance;
    }

    public boolean isRunning() {
        return this.running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    String getUserToken() {
        return userToken;
    }

    String getDeviceToken() {
        return deviceToken;
    }

    public String getTtloToken() {
        return ttloToken;
    }

    public String getTtslToken() {
        return ttslToken;
    }

    public String getCredentialsToken() {
        return credentialsToken;
    }

    /**
     * Reads the library's last reported level and returns true only at LEVEL_CONNECTED.
     */
    public static boolean isVpnConnected() {
        return VpnStatus.lastLevel() == ConnectionStatus.LEVEL_CONNECTED;
    }

    /**
     * Does nothing below Android N. Turning always-on on shows a dialog that links to system VPN
     * settings, and turning it off only shows a warning.
     */
    public void applyAlwaysOn(Context context, boolean isOn) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        if (isOn) {
            showAlwaysOnDialog(context);
        } else {
            showAlwaysOnWarning(context);
        }
    }

    private void showAlwaysOnDialog(Context context) {
        String appLabel = NetUtils.getAppLabel(context);
        alwaysOnDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.vpc_alwayson_dialog_title)
                .setMessage(context.getString(R.string.vpc_alwayson_dialog_message, appLabel))
                .setNegativeButton(R.string.vpc_alwayson_dialog_negative, (dialog, which) -> {
                    alwaysOnDialog.dismiss();
                })
                .setPositiveButton(R.string.vpc_alwayson_dialog_positive, (dialog, which) -> {
                    try {
                        // NEW_TASK lets the settings screen start from a non-activity context, and
                        // a failed start is caught and logged.
                        Intent intent = new Intent("android.settings.VPN_SETTINGS");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .create();
        alwaysOnDialog.show();
    }

    private void showAlwaysOnWarning(Context context) {
        alwaysOnWarningDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.vpc_alwayson_dialog_title)
                .setMessage(R.string.vpc_alwayson_dialog_message_warning)
                .setPositiveButton(R.string.vpc_alwayson_dialog_negative, new AlwaysOnWarningDismissListener(this))
                .create();
        alwaysOnWarningDialog.show();
    }

    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level) {
        NetUtils.logDebug("updateState: " + VpnStatus.isVPNActive() + "\n" +
                "state: " + state + "\n" +
                "log msg: " + logmessage + "\n" +
                "localizedResId: " + localizedResId + "\n" +
                "ConnectionStatus: " + level.name());
        if (TextUtils.equals(state, "CONNECTED")) {
            EventBus.getDefault().postSticky(new VpnStateEvent(1, localizedResId, state));

        } else if (TextUtils.equals(state, "NOPROCESS")) {
            EventBus.getDefault().postSticky(new VpnStateEvent(0, localizedResId, state));

        } else {
            EventBus.getDefault().postSticky(new VpnStateEvent(2, localizedResId, state));

        }
    }

    @Override
    public void setConnectedVPN(String uuid) {
        NetUtils.logDebug("UUID: " + uuid);
    }

    public VpnServerInfo getServerInfo() {
        return serverInfo;
    }

    /**
     * Sticky main-thread subscriptions, so a value posted before registration is still delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void registerTraffic(TunnelTrafficStats stats) {
        this.trafficStats = stats;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void registerStartTime(Long event) {
        startTimer(event);
    }

    /**
     * Ignored unless the VPN is connected. The ticker is removed before it is posted again, so
     * repeated calls never stack a second ticker, and the first tick runs right away.
     */
    private void startTimer(Long event) {
        if (!isVpnConnected()) {
            return;
        }
        startTime = event;
        resetDuration();
        handler.removeCallbacks(durationTicker);
        handler.post(durationTicker);
    }

    public void resetDuration() {
        duration = 0;
    }

    /**
     * Marks the connected profile disconnected, asks the bound service to stop and clears the
     * saved start time, then stops the ticker. Without a bound service, only the profile flag and
     * the ticker change.
     */
    public void disconnect(Context context) {
        ProfileManager.setConntectedVpnProfileDisconnected(context);
        if (service != null) {
            try {
                service.stopVPN(false);
                VpnPreferences.getInstance(context).setStartTime(0);
            } catch (Exception e) {
                VpnStatus.logError(e.getMessage());
                e.printStackTrace();
            }
        }
        handler.removeCallbacks(durationTicker);
        NetUtils.logDebug("user disconnect country");
    }

    /**
     * stackId 1 fetches the config through ServerRepository; any other value uses
     * VpnServerFetcher. Both results come back through connectWithConfig.
     */
    public void connect(Activity context, VpnServerInfo serverInfo, int stackId) {
        // Registers again if unregisterEventBus ran earlier, so sticky start-time events still
        // reach this connection.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Stored now so getServerInfo returns the chosen server before its config arrives.
        this.serverInfo = serverInfo;
        ServerConfigCallback callback = new FetchConfigListenerImpl(this, context);
        if (stackId == 1) {
            new ServerRepository(null).fetchConfig(context, serverInfo, callback);
        } else {
            new VpnServerFetcher(null).fetchServerDetail(context, serverInfo, callback);
        }
    }

    /**
     * Parses the server's OpenVPN config text into a VpnProfile and rejects it if checkProfile
     * reports any error. It then fills in the credentials and sets the allowed-apps list to this
     * package plus the packages from NetUtils.getTorrentPackageSet. Any failure, including the
     * RemoteException thrown for a bad profile, is only printed, and no permission request
     * follows.
     */
    void connectWithConfig(Activity context, VpnServerInfo serverInfo) {
        NetUtils.logDebug("connect vpn: " + serverInfo.getCountryName());
        ConfigParser cp = new ConfigParser();
        try {
            cp.parseConfig(new StringReader(serverInfo.getConfig()));
            NetUtils.logDebug("connectVpn: CONFIG = " + serverInfo.getConfig());
            VpnProfile profile = cp.convertProfile();
            // The profile name is the device model string.
            profile.mName = Build.MODEL;
            if (profile.checkProfile(context) != R.string.ovpn_no_error_found)
                throw new RemoteException(context.getString(profile.checkProfile(context)));

            profile.mProfileCreator = context.getPackageName();
            profile.mUsername = serverInfo.getUserName();
            NetUtils.logDebug("username: " + serverInfo.getUserName() + " /password: <redacted>");
            profile.mPassword = serverInfo.getPassword();
            profile.mAllowedAppsVpn.clear();
            profile.mAllowedAppsVpn.add(context.getPackageName());
            profile.mAllowedAppsVpn.addAll(NetUtils.getTorrentPackageSet());
            // Registered as the library's temporary profile and kept in the profile field for
            // onPermissionResult.
            ProfileManager.setTemporaryProfile(context, profile);
            profile.checkProfile(context);
            this.profile = profile;
            requestVpnPermission(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * VpnService.prepare returns null once permission is held, and then the result path runs at
     * once with RESULT_OK. Otherwise the system consent screen opens with request code 70, the
     * only code onPermissionResult accepts.
     */
    private void requestVpnPermission(Activity context) {
        Intent intent = VpnService.prepare(context);
        if (intent != null) {
            VpnStatus.updateStateString("USER_VPN_PERMISSION", "", R.string.ovpn_state_user_vpn_permission,
                    ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT);
            try {
                context.startActivityForResult(intent, 70);
            } catch (Exception e) {
                VpnStatus.logError(R.string.ovpn_no_vpn_support_image);
                e.printStackTrace();
            }
        } else {
            onPermissionResult(context, 70, Activity.RESULT_OK);
        }
    }

    /**
     * Binds to OpenVPNService, creating it if needed. When the network is up, the duration clock
     * restarts from the saved start time; without a network, the VPN is disconnected.
     */
    public void bindAndResume(Context context) {
        NetUtils.logDebug("VPN CORE ONRESUME");
        Intent intent = new Intent(context, OpenVPNService.class);
        intent.setAction("de.blinkt.openvpn.START_SERVICE");
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        if (NetUtils.isNetworkConnected(context) && VpnStatus.lastLevel() != ConnectionStatus.LEVEL_NONETWORK) {
            startTimer(VpnPreferences.getInstance(context).getStartTime());
        } else {
            disconnect(context);
        }
    }

    /**
     * Unbinds only when a service is connected and marked bound; the ticker is stopped either way.
     */
    public void unbind(Context context) {
        if (service != null) {
            if (serviceBound) {
                context.unbindService(serviceConnection);
                serviceBound = false;
            }
        }
        handler.removeCallbacks(durationTicker);
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Stops the tunnel unless the last state is CONNECTED, then detaches from VpnStatus, so a live
     * connection keeps running.
     */
    public void release(Context context) {
        if (!TextUtils.equals(VpnStatus.lastState(), "CONNECTED")) {
            ProfileManager.setConntectedVpnProfileDisconnected(context);
            if (service != null) {
                try {
                    service.stopVPN(false);
                    NetUtils.logDebug("Auto Disconnect");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        VpnStatus.removeStateListener(this);
    }

    /**
     * Only request code 70 is handled. On RESULT_OK the profile is recorded with updateLRU, whose
     * failure is only logged, and the VPN is launched. On cancel the state becomes not connected
     * and the deny dialog appears unless the activity is finishing or destroyed. Other result
     * codes do nothing.
     */
    public void onPermissionResult(Activity activity, int request, int result) {
        if (request != 70) {
            return;
        }
        if (result == Activity.RESULT_OK) {
            try {
                ProfileManager.updateLRU(activity, profile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            VPNLaunchHelper.startOpenVpn(profile, activity.getBaseContext());
        } else if (result == Activity.RESULT_CANCELED) {
            VpnStatus.updateStateString("USER_VPN_PERMISSION_CANCELLED", "", R.string.ovpn_state_user_vpn_permission_cancelled,
                    ConnectionStatus.LEVEL_NOTCONNECTED);
            if (activity.isFinishing() || activity.isDestroyed())
                return;
            showPermissionDeniedDialog(activity);
        }
    }

    private void showPermissionDeniedDialog(Context context) {
        // The dialog is built once per activity and reused while that activity is the one passed in.
        if (permissionDenyDialog == null || permissionDenyDialog.getOwnerActivity() != context) {
            // From Android N on, the dialog uses the above-N message and adds a button that opens
            // system VPN settings.
            boolean aboveN = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(R.string.vpc_permission_deny_title)
                    .setMessage(aboveN ? R.string.vpc_permission_deny_message_above_n : R.string.vpc_permission_deny_message_below_n)
                    .setNegativeButton(R.string.vpc_permission_deny_negative, (dialog, which) -> {
                        permissionDenyDialog.dismiss();
                    });

            if (aboveN) {
                builder.setPositiveButton(R.string.vpc_permission_deny_positive, (dialog, which) -> {
                    try {
                        Intent intent = new Intent("android.settings.VPN_SETTINGS");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            permissionDenyDialog = builder.create();
            // The cast expects an Activity, and this owner is what the reuse check compares
            // against.
            permissionDenyDialog.setOwnerActivity((Activity) context);
        }
        try {
            if (!((Activity) context).isFinishing()) {
                permissionDenyDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
