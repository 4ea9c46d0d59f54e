/*
 * Task listener that, after the base success handling, posts a step that stores -1 as the
 * connected time. connect() stores 0 instead.
 */
package unnamed;

class DisconnectTask extends VpnTaskBase {
    final FastVpnManager vpnManager;

    DisconnectTask(FastVpnManager vpnManager) {
        super(vpnManager);
        this.vpnManager = vpnManager;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        vpnManager.handler.post(() -> clearStartTime());
    }

    private void clearStartTime() {
        vpnManager.saveTimestamp(-1L);
    }
}
