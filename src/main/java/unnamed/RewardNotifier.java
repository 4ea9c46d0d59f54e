/*
 * Posts a reward notification titled with the app name; tapping it opens MainActivity with
 * reward_dynamic_links set and the firstOpen value passed on. It uses the same channel,
 * notification id and request code 0 as FirebaseNotifier. Posting one therefore replaces the
 * other, and FLAG_UPDATE_CURRENT rewrites the shared pending intent's extras.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import vpn.client.activity.MainActivity;
import androidx.core.app.NotificationCompat;

public class RewardNotifier {
    public static String channelId = "channel_firebase";

    public static void showRewardNotification(Context context, String firstOpen, String notifyMessage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later the channel is registered before posting, since a
            // notification on a missing channel is not shown.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "firebase", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("");
            context.getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }
        // The default message is formatted with "3" when firstOpen is "1" and with "1" otherwise,
        // which includes a null firstOpen.
        if (TextUtils.isEmpty(notifyMessage)) {
            notifyMessage = context.getString(R.string.gift_notify_message, "1".equalsIgnoreCase(firstOpen) ? "3" : "1");
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name)).setContentText(notifyMessage)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setOngoing(false).setAutoCancel(true);
        Intent intentN = new Intent(context, MainActivity.class);
        intentN.putExtra("reward_dynamic_links", true);
        intentN.putExtra("first_open_app", firstOpen);
        intentN.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentN, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(114333, builder.build());
    }
}
