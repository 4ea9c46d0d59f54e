/*
 * Posts an ongoing notification with a custom layout that opens MainActivity whenever an alarm
 * broadcast reaches this receiver, and it schedules and cancels the repeating alarm that sends
 * that broadcast. scheduleAlarm and cancelAlarm both build a broadcast PendingIntent for this
 * class with request code 0 and no action, so the one cancelAlarm builds matches the one
 * scheduleAlarm registered. onReceive stores its context in a field that showNotification reads,
 * so showNotification relies on onReceive having run first.
 */
package vpn.client.receiver;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import vpn.client.R;
import vpn.client.activity.MainActivity;

public class AlarmReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "alarm_notification";

    /**
     * Written only by onReceive and read by showNotification, which takes no context parameter.
     */
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        showNotification();
    }

    public void showNotification() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A request code of its own keeps FLAG_UPDATE_CURRENT from replacing the reward
        // notification's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContent(remoteViews)
                .setSmallIcon(R.drawable.ic_notification_small)
                .setContentIntent(pendingIntent)
                .setOngoing(true);
        // On Android O and later the channel is created before notify, because a notification
        // posted to a channel that does not exist is not shown.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Cancelling id 0 and then notifying with the same id leaves at most one copy of this
        // notification.
        manager.cancel(0);
        manager.notify(0, builder.build());
    }


    /*
     * Inexact repeating alarm: first about 6 hours from now,
     * then about every 8 hours.
     */
    public static void scheduleAlarm(Context context) {

        /* Request the AlarmManager */
        if (context != null) {
            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, AlarmReceiver.class);
            // The first trigger is 6 * 60 * 60 * 1000 = 21,600,000 ms after now, computed as an
            // int that fits well below Integer.MAX_VALUE before being added to the long. The
            // interval is 8 * 3,600,000 = 28,800,000 ms.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

            // ELAPSED_REALTIME_WAKEUP: set device wake up when alarm is invoked
            manager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    /* Not need exact */
                    SystemClock.elapsedRealtime() + 6 * 60 * 60 * 1000, // Delay by 6 hours
                    AlarmManager.INTERVAL_HOUR * 8,
                    pendingIntent);
        } else {
            // A null context is rejected here, before getSystemService is ever reached.
            throw new NullPointerException("Context is null...!");
        }
    }

    /**
     * Rebuilds an equal PendingIntent (same component, request code 0, no action or extras) so
     * that AlarmManager.cancel finds the alarm scheduleAlarm set. Unlike scheduleAlarm, it does
     * not check context for null.
     */
    public static void cancelAlarm(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }

}
