/*
 * Stand-in for the OpenVPN engine's tunnel service (de.blinkt.openvpn.core.OpenVPNService): a
 * start with a profile reports CONNECTING and then CONNECTED to VpnStatus; stopVPN (through the
 * bound interface) reports NOPROCESS, the not-connected state, and ends the service.
 */
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import de.blinkt.openvpn.VpnProfile;

public class OpenVPNService extends VpnService {
    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";
    static final String EXTRA_PROFILE_UUID = "de.blinkt.openvpn.profileUUID";

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final IOpenVPNServiceInternal.Stub binder = new IOpenVPNServiceInternal.Stub() {
        @Override
        public boolean stopVPN(boolean replaceConnection) {
            return stopTunnel();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null && START_SERVICE.equals(intent.getAction())) {
            return binder;
        }
        return super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VpnProfile profile = intent == null ? null : ProfileManager.get(intent.getStringExtra(EXTRA_PROFILE_UUID));
        if (profile == null) {
            VpnStatus.updateStateString("NOPROCESS", "No profile to start", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        VpnStatus.updateStateString("CONNECTING", profile.mServerName, 0, ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED);
        handler.post(() -> {
            if (VpnStatus.isVPNActive()) {
                VpnStatus.updateStateString("CONNECTED", profile.mServerName, 0, ConnectionStatus.LEVEL_CONNECTED);
                VpnStatus.setConnectedVPN(profile.getUUIDString());
            }
        });
        return START_STICKY;
    }

    private boolean stopTunnel() {
        boolean wasActive = VpnStatus.isVPNActive();
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        stopSelf();
        return wasActive;
    }

    @Override
    public void onRevoke() {
        stopTunnel();
    }
}
