/*
 * Wraps an optional TaskListener so each task phase also posts a loading-state change for the
 * manager's listeners through its handler before the wrapped listener is called.
 */
package unnamed;

class ConnectTaskCallback implements TaskListener {
    final FastVpnManager manager;
    final TaskListener callback;

    ConnectTaskCallback(FastVpnManager vpnManager, TaskListener taskListener) {
        this.manager = vpnManager;
        this.callback = taskListener;
    }

    @Override
    public void onStart() {
        // Loading is reported as true on start and false on success or failure.
        this.manager.handler.post(new StateChangeNotifier(this.manager, true));
        // The wrapped listener may be null; it is called at once on the current thread, while the
        // posted notifier runs later on the handler's thread.
        if (this.callback != null) {
            this.callback.onStart();
        }
    }

    @Override
    public void onSuccess(Object result) {
        this.manager.handler.post(new StateChangeNotifier(this.manager, false));
        if (this.callback != null) {
            this.callback.onSuccess(result);
        }
    }

    @Override
    public void onFailure() {
        this.manager.handler.post(new StateChangeNotifier(this.manager, false));
        if (this.callback != null) {
            this.callback.onFailure();
        }
    }
}
