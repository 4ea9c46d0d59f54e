/*
 * Completes a reconnect started by DelayedStatusRunnable: on success it builds a config from the
 * loaded connection options and starts the VPN, unless the ping tester was cancelled meanwhile.
 */
package unnamed;

class ReconnectCallback extends VpnTaskBase {
    final DelayedStatusRunnable delayed;

    ReconnectCallback(DelayedStatusRunnable delayedStatusRunnable) {
        super(delayedStatusRunnable.manager);
        this.delayed = delayedStatusRunnable;
    }

    @Override // unnamed.VpnTaskBase
    public void onSuccess(Object result) {
        if (!this.delayed.manager.progressListener.isCancelled()) {
            this.delayed.manager.startVpn(this.delayed.manager.createConfig(this.delayed.manager.loadConnectionOptions()));
        }
    }
}
