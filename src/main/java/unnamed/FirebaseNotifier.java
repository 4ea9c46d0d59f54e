/*
 * Posts a push notification whose custom layout shows the message body; tapping it opens
 * MainActivity with an "earn_coins" extra. On Android O and later the channel is registered before
 * building, because a notification on a missing channel is not shown. It shares its channel id,
 * notification id and request code 0 with RewardNotifier, so posting either replaces the other on
 * screen.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import vpn.client.activity.MainActivity;
import androidx.core.app.NotificationCompat;

public class FirebaseNotifier {
    public static String channelId = "channel_firebase";

    public static void showFirebaseNotification(Context context, String messageTitle, String messageBody) {
        // Repeating this on each call does not create a second channel, and an existing channel
        // keeps its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "firebase", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("");
            context.getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

        TextUtils.isEmpty(messageTitle);
        // A null or empty body falls back to the default push message string; only this body text
        // reaches the layout.
        String bodyText = TextUtils.isEmpty(messageBody) ? context.getString(
                R.string.push_default_message) : messageBody;

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_push);
        remoteViews.setTextViewText(R.id.tv_notification_text, bodyText);

        BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setOngoing(false)
                .setAutoCancel(true);

        // intent and notify
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.putExtra("earn_coins", true);
        // With SINGLE_TOP and CLEAR_TOP, a running MainActivity has the activities above it
        // cleared and receives the intent in onNewIntent, instead of a second instance starting.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Because request code 0 is shared, FLAG_UPDATE_CURRENT lets a later reward notification
        // rewrite the extras of this pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        builder.setCustomContentView(remoteViews);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(114333, builder.build());
    }
}
