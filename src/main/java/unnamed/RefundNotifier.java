/*
 * Posts a refund notification with a coin icon, showing the message as expandable big text;
 * tapping it brings MainActivity forward without extras. It uses its own channel, request code and
 * notification id, so a new call replaces only an earlier refund notification.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import vpn.client.activity.MainActivity;
import androidx.core.app.NotificationCompat;

public class RefundNotifier {
    public static String channelId = "channel_refund";

    public static void showRefundNotification(Context context, String title, String message) {
        // On Android O and later the channel must exist before posting, or the notification is not
        // shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "refund", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("");
            context.getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        // BigTextStyle lets a long message expand beyond the single collapsed line of content
        // text.
        builder.setSmallIcon(R.drawable.ic_notification_coin).setDefaults(NotificationCompat.DEFAULT_ALL).setContentText(message)
                .setOngoing(false).setStyle(new NotificationCompat.BigTextStyle().bigText(message)).setAutoCancel(true);
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // A request code of its own keeps FLAG_UPDATE_CURRENT from replacing the reward
        // notification's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 226868, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(226868, builder.build());
    }
}
