/*
 * Binder connection for OpenVPNService. On connect it stores the service interface on the
 * VpnManager and marks it bound, and on disconnect it clears both, so VpnManager sees a null
 * service whenever the binding is gone.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import de.blinkt.openvpn.core.IOpenVPNServiceInternal;

class VpnServiceConnection implements ServiceConnection {
    final VpnManager owner;

    VpnServiceConnection(VpnManager owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        owner.service = IOpenVPNServiceInternal.Stub.asInterface(iBinder);
        owner.serviceBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        owner.service = null;
        owner.serviceBound = false;
    }
}
