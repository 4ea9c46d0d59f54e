/*
 * Task listener for a connection task. On success it sets the manager status to IDLE and, 240 ms
 * later, has the controller schedule a connection refresh. Start and failure do nothing.
 */
package unnamed;

import valvinex.vpn.core.fast.status.VpnStatus;

class ConnectionCallback implements TaskListener {
    final VpnController controller;

    ConnectionCallback(VpnController controller) {
        this.controller = controller;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Object result) {
        controller.manager.setStatus(VpnStatus.IDLE);
        controller.mainHandler.postDelayed(new ScheduleRefreshTask(this), 240);
    }

    @Override
    public void onFailure() {
    }
}
