/*
 * Runnable that recomputes the connection uptime from the start time saved in AppPrefs. It stores
 * the result on the controller as an HH:MM:SS string and posts that string on the default
 * EventBus.
 */
package unnamed;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

class UptimeUpdater implements Runnable {
    final VpnController controller;

    UptimeUpdater(VpnController controller) {
        this.controller = controller;
    }

    public void run() {
        updateUptime();
        EventBus.getDefault().post(controller.uptime);
    }

    private void updateUptime() {
        long startTime = AppPrefs.getConnectedTime(controller.context);
        // A missing or non-positive saved start time is taken as now and saved, so the first tick
        // shows 00:00:00.
        if (startTime <= 0) {
            startTime = System.currentTimeMillis();
            AppPrefs.setConnectedTime(controller.context, startTime);
        }
        long currentTime = System.currentTimeMillis();
        long elapsed = (currentTime - startTime) / 1000;
        // A start time in the future, for example after the clock was set back, is reset to now
        // and counted as zero.
        if (elapsed < 0) {
            AppPrefs.setConnectedTime(controller.context, System.currentTimeMillis());
            elapsed = 0;
        }
        int days = 0;
        int hours = 0;
        int minutes = 0;
        int seconds = 0;
        if (elapsed >= 86400) {
            // It's more than 24hours
            days = (int) (elapsed / 86400);
            elapsed -= 86400 * days;
            hours = (int) (elapsed / 3600);
            elapsed -= hours * 3600;
            minutes = (int) (elapsed / 60);
            elapsed -= minutes * 60;
            seconds = (int) elapsed;
        } else if (elapsed >= 3600) {
            // Less than a day
            hours = (int) (elapsed / 3600);
            elapsed -= hours * 3600;
            minutes = (int) (elapsed / 60);
            elapsed -= minutes * 60;
            seconds = (int) elapsed;
        } else if (elapsed < 60) {
            seconds = (int) elapsed;
        } else {
            minutes = (int) (elapsed / 60);
            elapsed -= minutes * 60;
            seconds = (int) elapsed;
        }
        // Days are folded back into hours. For example, 90061 seconds gives 1 day, 1 hour, 1
        // minute and 1 second, which shows as 25:01:01.
        if (days > 0) {
            hours += 24 * days;
        }
        // %02d pads to at least two digits, so hours of 100 or more print in full, as in
        // 100:00:00.
        String hh = String.format(Locale.US, "%02d", hours);
        String mm = String.format(Locale.US, "%02d", minutes);
        String ss = String.format(Locale.US, "%02d", seconds);
        controller.uptime = String.format(Locale.US, "%s:%s:%s", hh, mm, ss);
    }
}
