/*
 * Forwards each TaskListener event to an optional wrapped callback. On success it also starts
 * SimpleService with a config built from the stored auth token and the manager's selected server.
 */
package unnamed;

import valvinex.vpn.core.VpnHandlers;
import valvinex.vpn.core.fast.corelibs.SimpleService;
import valvinex.vpn.core.fast.status.VpnStatus;

class ConnectCallbackWrapper implements TaskListener {
    final FastVpnManager manager;
    final TaskListener callback;

    ConnectCallbackWrapper(FastVpnManager instance, TaskListener data) {
        this.manager = instance;
        this.callback = data;
    }

    @Override
    public void onStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
        try {
            // Runs after the callback has been told of success. Any Throwable from building the
            // config or starting the service sets the status to ERROR.
            VpnHandlers.getInstance().startVpn(manager.context, manager.buildConfig(manager.loadConnectionOptions()), SimpleService.class);
        } catch (Throwable ex) {
            manager.setStatus(VpnStatus.ERROR);
        }
    }

    @Override
    public void onFailure() {
        if (callback != null) {
            callback.onFailure();
        }
    }
}
