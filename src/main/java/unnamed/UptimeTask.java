/*
 * Timer task that, on each run, posts the controller's tick runnable to its timer handler.
 */
package unnamed;

import java.util.TimerTask;

class UptimeTask extends TimerTask {


    final VpnController owner;

    UptimeTask(VpnController controller) {
        super();
        owner = controller;
    }

    public void run() {
        owner.timerHandler.post(owner.tickTask);
    }
}
