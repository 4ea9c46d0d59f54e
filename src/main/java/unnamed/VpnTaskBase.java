package unnamed;

/**
 * A listener whose methods do nothing, so subclasses override only the events they need.
 */
class VpnTaskBase implements TaskListener {
    final VpnManager2 manager;

    VpnTaskBase(VpnManager2 vpnManager) {
        this.manager = vpnManager;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Object obj) {
    }

    @Override
    public void onFailure() {
    }
}
