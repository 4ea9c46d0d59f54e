/*
 * Receives connection events from the manager and turns them into VpnStateEvent posts on the
 * default EventBus, connected and disconnected markers in AppPrefs, and uptime-timer starts or
 * resets on the controller. Status changes are the main path: CONNECTED posts code 1 and starts
 * the timer, CONNECTING posts code 2, and every other status posts code 0 and clears the saved
 * markers. A permission request opens the system consent screen with request code 19990, and
 * VpnController.onActivityResult handles its result.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import valvinex.vpn.core.R;
import valvinex.vpn.core.fast.status.VpnStatus;

import org.greenrobot.eventbus.EventBus;

class ControllerListener implements ConnectionListener {
    final VpnController controller;

    ControllerListener(VpnController controller) {
        this.controller = controller;
    }

    @Override
    public void onVpnStopped() {
    }

    @Override
    public void onPermissionRequired() {
        try {
            Activity activity = (Activity) controller.context;
            // The request code 19990 must match the one VpnController.onActivityResult checks.
            activity.startActivityForResult(controller.manager.getVpnPermissionIntent(), 19990);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(controller.context, R.string.no_vpn_support_system, Toast.LENGTH_LONG).show();
            // A context that is not an Activity, or a missing consent intent, ends up here: the
            // user sees a toast and the status drops to IDLE.
            controller.manager.setStatus(VpnStatus.IDLE);
        }
        // This posts code 2 whether or not the consent screen opened, so listeners see it even
        // after the failure path has set IDLE.
        EventBus.getDefault().post(new VpnStateEvent(2, -1, ""));
    }

    @Override
    public void onVpnPending() {
    }

    @Override
    public void onServerSelected(ServerChoice info) {
    }

    @Override
    public void onConnectStarted() {
        // Removes every pending callback on the controller's main handler, including the delayed
        // poll and refresh tasks queued by startConnection and ConnectionCallback.
        controller.mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDisconnected() {
        notifyStatus("ERROR");
    }

    @Override
    public void onReconnecting() {
        notifyStatus("FAIL");
    }

    @Override
    public void onStatusRefresh() {
        controller.manager.disconnect();
        notifyStatus("DISCONNECT");
    }

    @Override
    public void onStatusChanged(VpnStatus status) {
        if (status == VpnStatus.CONNECTED) {
            EventBus.getDefault().post(new VpnStateEvent(1, -1, status.name()));
            AppPrefs.markConnected(controller.context);
            AppPrefs.markConnectStart(controller.context);
        } else if (status == VpnStatus.CONNECTING) {
            EventBus.getDefault().post(new VpnStateEvent(2, -1, status.name()));
        } else {
            notifyStatus(status.name());
        }

        if (controller.manager.isReconnectPending() && status == VpnStatus.CONNECTING) return;
        switch (status) {
            case CONNECTED:
                controller.startTimer();
                break;

            case CONNECTING:
                break;

            case ERROR:
            case FAIL:
                // There is no break here. ERROR and FAIL first retry the connection with no
                // callback, then fall through to DISCONNECT, which resets the uptime and stops the
                // timer.
                controller.manager.connectWithCallback(null);
            case DISCONNECT:
                controller.reset();
                break;

            case IDLE:
                // IDLE keeps the uptime timer going only while the VPN service is still running.
                if (controller.manager.isServiceRunning()) {
                    controller.startTimer();
                } else {
                    controller.reset();
                }
                break;
        }
    }

    /**
     * Posts code 0 with the given status text and clears the saved connected and start markers.
     * Any exception is printed and swallowed, so callers never see it.
     */
    private void notifyStatus(String s) {
        try {
            EventBus.getDefault().post(new VpnStateEvent(0, -1, s));
            AppPrefs.markDisconnected(controller.context);
            AppPrefs.clearConnectStart(controller.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadingChanged(boolean loading) {
    }

    @Override
    public void onSelectedChanged(ServerChoice serverChoice) {
    }

    @Override
    public void onServerUpdated(ServerChoice serverChoice) {
    }

}
