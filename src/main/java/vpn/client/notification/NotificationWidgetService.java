/*
 * Runs as a foreground service with an ongoing notification. The notification's custom view shows
 * the VPN state read from AppPrefs as a connected or disconnected image and a prompt to connect to
 * the current server or to disconnect. onCreate creates the VpnController, posts the notification
 * and schedules WidgetUpdateTask one second later on a Handler. The task is built with this
 * service, and the static accessors expose the controller, handler and notification refresh. A tap
 * sends action_vpn_connect back to this service, whose onStartCommand rebuilds the notification
 * and opens MainActivity. onDestroy removes the pending task.
 */
package vpn.client.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;

import androidx.core.app.NotificationCompat;
import unnamed.VpnController;
import unnamed.WidgetUpdateTask;
import unnamed.AppPrefs;

import vpn.client.R;
import vpn.client.activity.MainActivity;

public class NotificationWidgetService extends Service {
    private final String logTag = "NotificationWidgetServi";
    /**
     * A fixed id makes each startForeground call replace the same notification rather than add
     * another.
     */
    private final int notificationId = 819512;
    /**
     * Must match the channel registered in createNotificationChannel, since on API 26 and later a
     * notification is posted to a channel by this id.
     */
    private final String channelId = "kiwi_vpn_widget";

    /**
     * Widget controlling
     */
    private Handler handler;
    private VpnController widgetController;

    public NotificationWidgetService() {/*it's empty*/}

    // Accessors used by the update task
    public static VpnController getWidgetController(NotificationWidgetService service) {
        // These accessors are static and take the service explicitly, so the holder of an instance
        // can reach its private state.
        return service.widgetController;
    }

    public static void refreshNotification(NotificationWidgetService service) {
        service.showNotification();
    }

    public static Handler getHandler(NotificationWidgetService service) {
        return service.handler;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can be started but not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // After a sticky restart the intent can be null; then nothing is refreshed here.
        if (intent != null && intent.getAction() != null) {
            showNotification();
            try {
                String action = intent.getAction();
                // Only action_vpn_connect opens the activity; any other non-null action just
                // refreshes the notification above.
                switch (action) {
                    case "action_vpn_connect":
                        openMainActivity();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Init controller
        if (widgetController == null) widgetController = new VpnController(getApplicationContext());
        // Calls startForeground at once instead of waiting for the first update task.
        showNotification();

        try {
            // Init handler and task
            handler = new Handler();
            // The first update runs after 1000 ms; whether it repeats depends on WidgetUpdateTask
            // itself.
            handler.postDelayed(updateTask, 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removing the callback keeps a queued update from running after the service is gone.
        if (handler != null) handler.removeCallbacks(updateTask);
    }

    /**
     * Show a notification allow user to click on it to connect VPN
     */
    private void showNotification() {
        try {
            // Init channel notification for Android devices >= APIv26
            createNotificationChannel();

            // Setup action for click on notification
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_vpn_connect");

            // Display widget
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
            // Ongoing keeps the user from swiping the notification away, and hiding the time drops
            // the timestamp from the view.
            builder.setSmallIcon(R.drawable.ic_notification).setColor(Color.WHITE).setOngoing(true).setShowWhen(false);

            String notificationPackage = getPackageName();
            RemoteViews contentView = new RemoteViews(notificationPackage, R.layout.layout_notification_widget);

            // Content - Title
            Context nContext = getApplicationContext();
            Intent vpnController = new Intent(nContext, NotificationWidgetService.class);
            vpnController.setAction("action_vpn_connect");
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across rebuilds; a
            // tap delivers it to onStartCommand.
            PendingIntent pendingIntent = PendingIntent.getService(this, 0, vpnController, PendingIntent.FLAG_UPDATE_CURRENT);
            contentView.setOnClickPendingIntent(R.id.cl_noti_widget, pendingIntent);

            // Content - Body
            boolean isConnected = AppPrefs.getInstance(this).isConnectedVpnNoti();
            // For example, with no connection and a server name "X", the text reads "Tap to
            // connect to X".
            contentView.setTextViewText(R.id.tv_server_location, isConnected ? "Tap to disconnect" : "Tap to connect to " + AppPrefs.getInstance(this).getCurrentServerName());

            // Content - Image
            @DrawableRes
            int drawable = isConnected? R.drawable.img_connected : R.drawable.img_disconnected;
            contentView.setImageViewResource(R.id.iv_image, drawable);

            builder.setCustomContentView(contentView);
            // Reusing notificationId updates the existing foreground notification in place.
            startForeground(notificationId, builder.build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createNotificationChannel() {
        // Notification channels exist only from API 26; older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the CHANNEL
            CharSequence name = "Widget";
            String description = "";
            // IMPORTANCE_LOW shows the notification without sound.
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);
            // Register the CHANNEL with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK is required to start an activity from a service, and CLEAR_TOP with SINGLE_TOP
        // reuse an existing MainActivity on top instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Passes the same action name as a boolean extra for MainActivity to read.
        intent.putExtra("action_vpn_connect", true);
        startActivity(intent);
        // Broadcasts the close-system-dialogs intent after the activity is started.
        this.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /**
     * Field initializers run at construction, before onCreate, so updateTask is ready when it is
     * posted and when onDestroy removes it.
     */
    Runnable updateTask = new WidgetUpdateTask(this);
}
