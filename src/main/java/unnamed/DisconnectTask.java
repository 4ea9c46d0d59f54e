package unnamed;

/**
 * On success, it resets the saved connect time to -1 on the handler thread.
 */
class DisconnectTask extends VpnTaskBase {
    final FastVpnManager vpnManager2;

    DisconnectTask(FastVpnManager vpnManager2) {
        super(vpnManager2);
        this.vpnManager2 = vpnManager2;
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        vpnManager2.handler.post(() -> clearStartTime());
    }

    private void clearStartTime() {
        vpnManager2.saveTimestamp(-1L);
    }
}
