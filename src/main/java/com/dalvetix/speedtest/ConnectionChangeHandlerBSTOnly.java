package com.dalvetix.speedtest;

import android.content.Context;
import android.content.Intent;

/**
 * Handles connectivity and power broadcasts for background speed tests: on a new Wi-Fi
 * connection the app is asked to show the current Wi-Fi speed and, when startTests is set, a
 * background test is started; without Wi-Fi that notification is dismissed.
 */
public class ConnectionChangeHandlerBSTOnly {

    public void handleBroadcast(Context context, boolean startTests, boolean explicitlyConfigured) {
        NetworkInformation networkInformation = new NetworkInformation(context);
        // The same network reported again within 30 s is handled once.
        if (networkInformation.duplicateConnectionChangeNotification()) {
            return;
        }
        // Recorded before acting, so a second broadcast for this change counts as a duplicate even
        // while this one is handled.
        networkInformation.setLastConnectionChange();
        // The listener is optional; without one only the background test can happen.
        SpeedTestInterfaces.OnSendNotificationListener notifications = SpeedTestInterfaces.INSTANCE.onSendNotificationListener;
        if (networkInformation.connectionIsWiFi()) {
            if (notifications != null) {
                notifications.onNotifyCurrentWiFiSpeed(context);
            }
            if (startTests) {
                // The extras tell the service this is a background test over Wi-Fi on the current
                // SSID.
                Intent intent = new Intent(context, SpeedTestIntentService.class);
                intent.putExtra("TestType", "BackgroundSpeedTest");
                intent.putExtra("ConnectionType", "Wifi");
                intent.putExtra("SSID", networkInformation.getCurrentSSID());
                context.startService(intent);
            }
        } else if (notifications != null) {
            notifications.onDismissCurrentWiFiNotification(context);
        }
    }
}
