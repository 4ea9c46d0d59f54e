/*
 * Clears the service's switching-server flag when a server switch ends, on success or failure
 * alike, so the monitor thread may again probe and reconnect.
 */
package unnamed;

import valvinex.vpn.core.fast.corelibs.AppService;

class ResetCallback implements TaskListener {
    final ServiceHandler handler;

    ResetCallback(ServiceHandler serviceHandler) {
        this.handler = serviceHandler;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Object result) {
        AppService.getSwitchingServer(this.handler.appService).set(false);
    }

    @Override
    public void onFailure() {
        AppService.getSwitchingServer(this.handler.appService).set(false);
    }
}
