/*
 * Carries out service commands sent as numbered messages, one at a time on the handler's thread.
 * Message 201 restarts the VPN, 302 resets the status to IDLE, and 202, 203, 205 and 206 force a
 * disconnect. Message 401 switches to the server chosen by a probe. The monitor thread sends 201,
 * 302, 202 and 203, and a server probe sends 401.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import valvinex.vpn.core.fast.corelibs.AppService;
import valvinex.vpn.core.fast.status.VpnStatus;

public class ServiceHandler extends Handler {
    final AppService appService;

    public ServiceHandler(AppService appService) {
        super();
        this.appService = appService;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 201:
                // While the torrent check has set the block flag, 201 does nothing, so no restart
                // happens until the monitor clears it.
                if (!AppService.isBtBlocked(this.appService)) {
                    // If the tunnel is already up, only the status is reset to IDLE; otherwise the
                    // VPN service is started and any failure is dropped.
                    if (DeviceInfo.isTunnelUp()) {
                        AppService.getVpnManager(this.appService).setStatus(VpnStatus.IDLE);
                        return;
                    }
                    try {
                        AppService.getVpnManager(this.appService).startVpnService();
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            case 202:
                if (AppService.getVpnManager(this.appService).isConnected()) {
                    AppService.getVpnManager(this.appService).forceDisconnect();
                    return;
                }
                return;
            case 203:
                if (AppService.getVpnManager(this.appService).isConnected()) {
                    AppService.getVpnManager(this.appService).forceDisconnect();
                    return;
                }
                return;
            case 205:
                if (AppService.getVpnManager(this.appService).isConnected()) {
                    AppService.getVpnManager(this.appService).forceDisconnect();
                    return;
                }
                return;
            case 206:
                // Unlike 202, 203 and 205, this code leaves the connection alone while the manager
                // is reconnecting.
                if (AppService.getVpnManager(this.appService).isConnected() && !AppService.getVpnManager(this.appService).isReconnecting()) {
                    AppService.getVpnManager(this.appService).forceDisconnect();
                    return;
                }
                return;
            case 302:
                AppService.getVpnManager(this.appService).setStatus(VpnStatus.IDLE);
                return;
            case 401:
                // The switch happens only while connected and only when the IP differs from the
                // current server's; a null selection or wrong object type throws and is printed.
                // ResetCallback then clears the switching flag that the probe set.
                if (AppService.getVpnManager(this.appService).isConnected()) {
                    try {
                        ServerChoice serverChoice = (ServerChoice) message.obj;
                        if (!TextUtils.equals(AppService.getVpnManager(this.appService).getSelected().server.getIp(), serverChoice.server.getIp())) {
                            AppService.getVpnManager(this.appService).connectServer(serverChoice, new ResetCallback(this));
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }
}
