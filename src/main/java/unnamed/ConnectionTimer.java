/*
 * Self-rescheduling tick that recomputes the owner's connection duration, posts it as formatted
 * text on the EventBus, and then posts itself again on the owner's handler one second later.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

class ConnectionTimer implements Runnable {
    final VpnManager owner;

    ConnectionTimer(VpnManager manager) {
        owner = manager;
    }

    @Override
    public void run() {
        // A startTime of 0 means no start is known, so duration is 0; a start 65000 ms ago gives
        // 65000.
        owner.duration = owner.startTime != 0 ? System.currentTimeMillis() - owner.startTime : 0;
        EventBus.getDefault().post(NetUtils.formatDuration(owner.duration));
        owner.handler.postDelayed(this, 1000);
    }
}
