/*
 * Runnable posted by ConnectionCallback that calls scheduleRefresh on that callback's controller.
 */
package unnamed;

class ScheduleRefreshTask implements Runnable {
    final ConnectionCallback owner;

    ScheduleRefreshTask(ConnectionCallback owner) {
        this.owner = owner;
    }

    public void run() {
        owner.controller.scheduleRefresh();
    }
}
