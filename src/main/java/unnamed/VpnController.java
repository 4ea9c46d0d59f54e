/*
 * Lazily created singleton that drives the VPN connection. It registers a ControllerListener with
 * the shared FastVpnManager, selects servers, starts and stops connections, handles the system VPN
 * permission result, and keeps an uptime timer. Every second, a java.util.Timer has UptimeTask
 * post UptimeUpdater to timerHandler, which refreshes the uptime string. The host's lifecycle
 * calls start the timer on resume, dismiss the denial dialog on pause and stop the timer on stop.
 * Dialogs are built on the stored context, and the permission request casts it to an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import valvinex.vpn.core.R;
import valvinex.vpn.core.fast.model.Server;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

import java.util.Timer;
import androidx.appcompat.app.AlertDialog;

public class VpnController {

    private static volatile VpnController instance;
    private final String logTag = "FastVPNCore";

    Context context;
    FastVpnManager manager;

    /**
     * Created at field initialization so it exists before the constructor registers it with the
     * manager.
     */
    private ConnectionListener listener = new ControllerListener(this);

    Handler mainHandler;
    private AlertDialog permissionDialog;

    /**
     * True from startTimer until stopTimer; startTimer checks it to avoid scheduling a second
     * timer.
     */
    private boolean timerRunning;

    private Timer timer;

    Handler timerHandler;

    /**
     * The last formatted uptime. UptimeUpdater writes it, and reset sets it back to 00:00:00.
     */
    String uptime;
    Runnable tickTask;

    public VpnController(Context context) {
        ServiceHelper.ensureAppServiceRunning(context);
        this.context = context;
        manager = FastVpnManager.getInstance(context);
        manager.addListener(listener);
        mainHandler = new Handler();
        timerHandler = new Handler();
        tickTask = new UptimeUpdater(this);
        timerRunning = false;
        resetUptime();
    }

    /**
     * The context from the first call is kept for the life of the instance; contexts passed later
     * are ignored.
     */
    public static VpnController getInstance(Context context) {
        if (instance == null) {
            instance = new VpnController(context);
        }
        return instance;
    }

    public void onResume() {
        startTimer();
    }

    public void onPause() {
        dismissPermissionDialog();
    }

    public void onStop() {
        stopTimer();
    }

    private void dismissPermissionDialog() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
    }

    /**
     * Does nothing when already connected, and otherwise only selects a server. A null server sets
     * the default mode and takes ServerSelector's first server with the flag false. A given server
     * sets the alternate mode and is matched against the loaded groups.
     */
    public void connect(Server server) {
        if (manager.isConnected()) return;
        if (server == null) {
            manager.setMode(FastVpnManager.defaultMode);
            manager.setSelected(ServerSelector.findFirstServer(manager.getServerGroups(), false));
        } else {
            manager.setMode(FastVpnManager.alternateMode);
            manager.setSelected(createConnectionInfo(server));
        }
    }

    public void scheduleRefresh() {
        mainHandler.postDelayed(this::refreshConnection, 100);
    }

    private void refreshConnection() {
        // The server is picked again only in default mode while neither connected nor connecting.
        // With no payment server list, the flag is false; otherwise it follows the current
        // selection's VIP flag, or is true when nothing is selected.
        if (manager.getMode() == FastVpnManager.defaultMode && !manager.isConnected() && !manager.isConnecting()) {
            if (manager.getServerGroups() == null) {
                // When the server groups are not loaded, this returns before connecting, so no
                // connection is attempted.
                Toast.makeText(context, "Server isn't ready!", Toast.LENGTH_LONG).show();
                return;
            } else {
                ServerChoice selected = null;
                if (manager.getServerGroups().getPaymentResponse() == null || manager.getServerGroups().getPaymentResponse().getServers() == null) {
                    selected = ServerSelector.findFirstServer(manager.getServerGroups(), false);
                } else if (manager.getSelected() != null) {
                    selected = ServerSelector.findFirstServer(manager.getServerGroups(), manager.getSelected().server.isVip());
                } else {
                    selected = ServerSelector.findFirstServer(manager.getServerGroups(), true);
                }
                manager.setSelected(selected);
            }
        }
        manager.connect();
    }

    private ServerChoice createConnectionInfo(Server server) {
        ServerChoice info = new ServerChoice();
        // Stores whatever ServerSelector matches for the given server in the loaded groups, rather
        // than the argument itself.
        info.server = ServerSelector.findMatchingServer(server, FastVpnManager.getInstance(context).getServerGroups());
        return info;
    }

    public boolean startConnection() {
        // Returns false without doing anything when a connection is already up.
        if (manager.isConnected()) return false;
        // The connect callback leads to ConnectionCallback, which sets IDLE and, 240 ms later,
        // queues refreshConnection another 100 ms on.
        mainHandler.postDelayed(this::pollConnection, 400);
        manager.connectWithCallback(new ConnectionCallback(this));
        return true;
    }

    private void pollConnection() {
        manager.isConnected();
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The 19990 branches cover the system consent screen: approval connects, and cancellation
        // records the cancelled state and shows the denial dialog. Code 1001 with OK starts a
        // connection. The method returns true only for these three cases.
        if (requestCode == 19990 && resultCode == Activity.RESULT_OK) {
            manager.connect();
            return true;
        } else if (requestCode == 19990 && resultCode == Activity.RESULT_CANCELED) {
            VpnStatus.updateStateString("USER_VPN_PERMISSION_CANCELLED", "", R.string.ovpn_state_user_vpn_permission_cancelled, ConnectionStatus.LEVEL_NOTCONNECTED);
            showPermissionDenied();
            return true;
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            startConnection();
            return true;
        } else return false;
    }

    private void showPermissionDenied() {
        // The dialog is built once and reused, so later denials just show it again.
        if (permissionDialog == null) {
            // On Android N and later the dialog gets a second button that opens the system VPN
            // settings. Earlier versions get a different message and only the dismiss button.
            final boolean isGreaterThanNougat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context)
                    .setTitle(R.string.vpc_permission_deny_title)
                    .setMessage(isGreaterThanNougat ? R.string.vpc_permission_deny_message_above_n
                            : R.string.vpc_permission_deny_message_below_n)
                    .setNegativeButton(R.string.vpc_permission_deny_negative, this::onDenyDismiss);
            if (isGreaterThanNougat)
                dialogBuilder.setPositiveButton(R.string.vpc_permission_deny_positive, this::openVpnSettings);
            permissionDialog = dialogBuilder.create();
        }
        permissionDialog.show();
    }

    private void onDenyDismiss(DialogInterface dialogInterface, int i) {
        permissionDialog.dismiss();
    }

    private void openVpnSettings(DialogInterface dialogInterface, int i) {
        try {
            Intent intent = new Intent("android.settings.VPN_SETTINGS");
            // NEW_TASK lets the settings screen start even when the stored context is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public void disconnect() {
        manager.forceDisconnect();
    }

    public boolean isConnected() {
        // Requires both a running service and CONNECTED status, not just manager.isConnected.
        return manager.isServiceRunning() && manager.getStatus() == valvinex.vpn.core.fast.status.VpnStatus.CONNECTED;
    }

    public Server getServer() {
        ServerChoice selected = manager.getSelected();
        return selected != null && selected.server != null ? selected.server : null;
    }

    private void resetUptime() {
        uptime = "00:00:00";
    }

    final void startTimer() {
        if (manager != null && manager.isConnected()) {
            // A new timer is scheduled only when none is running, so repeated onResume or
            // CONNECTED calls do not stack timers. A leftover timer whose flag was cleared is
            // cancelled first.
            if (timer == null || !timerRunning) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                timerRunning = true;
                timer = new Timer();
                // The first tick comes after one second, then one every second.
                timer.schedule(new UptimeTask(this), 1000, 1000);
            }
        }
    }

    /**
     * The listener calls this on DISCONNECT, ERROR, FAIL and on IDLE with no running service. It
     * sets the uptime back to 00:00:00 and stops the ticks.
     */
    final void reset() {
        resetUptime();
        stopTimer();
    }

    private void stopTimer() {
        timerRunning = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
