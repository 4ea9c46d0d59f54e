/*
 * Task listener that, after the base success handling, posts a ConnectFinishedRunnable to the
 * manager's handler.
 */
package unnamed;

class ConnectTask extends VpnTaskBase {
    final FastVpnManager manager;

    ConnectTask(FastVpnManager manager) {
        super(manager);
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        manager.handler.post(new ConnectFinishedRunnable(manager));
    }
}
