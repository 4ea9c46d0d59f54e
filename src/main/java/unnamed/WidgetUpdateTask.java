/*
 * Periodic task for the notification widget service. It records whether a VPN is connected,
 * disconnects when no network is available, refreshes the notification and reschedules itself
 * every second.
 */
package unnamed;

import vpn.client.notification.NotificationWidgetService;

public class WidgetUpdateTask implements Runnable {
    final NotificationWidgetService service;

    public WidgetUpdateTask(NotificationWidgetService notificationWidgetService) {
        this.service = notificationWidgetService;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Connected is stored as true when either the widget controller or VpnManager reports a
        // connection.
        if (!NotificationWidgetService.getWidgetController(this.service).isConnected() && !VpnManager.isVpnConnected()) {
            AppPrefs.getInstance(this.service.getApplicationContext()).setConnectedVpnNoti(false);
        } else {
            AppPrefs.getInstance(this.service.getApplicationContext()).setConnectedVpnNoti(true);
        }
        // The flag is stored before this disconnect, so the change shows on the next run.
        if (!AppUtils.isNetworkAvailable(this.service.getApplicationContext())) {
            NotificationWidgetService.getWidgetController(this.service).disconnect();
            VpnManager.getInstance().disconnect(this.service.getApplicationContext());
        }
        NotificationWidgetService.refreshNotification(this.service);
        // Posting itself again keeps the loop going until the runnable is removed from the
        // service's handler.
        NotificationWidgetService.getHandler(this.service).postDelayed(this, 1000L);
    }
}
