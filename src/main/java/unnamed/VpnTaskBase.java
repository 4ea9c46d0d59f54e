/*
 * A TaskListener whose three methods do nothing, holding the manager so subclasses such as
 * ReconnectCallback override only the steps they need.
 */
package unnamed;

class VpnTaskBase implements TaskListener {
    final FastVpnManager manager;

    VpnTaskBase(FastVpnManager vpnManager) {
        this.manager = vpnManager;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure() {
    }
}
