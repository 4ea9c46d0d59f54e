package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import valvinex.message.MessageCenterActivity;
import valvinex.message.R;

/**
 * Notifies a stored message; a tap opens the message centre (the app's activity when it set one)
 * at that message.
 */
final class MessageNotifier {
    private static final String CHANNEL_ID = "message_center";

    private MessageNotifier() {
    }

    static void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.msc_notification_channel), NotificationManager.IMPORTANCE_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    static void showNotification(Context context, CenterMessage message) {
        Class activityClass = MessageCenter.getInstance(context).getActivityClass();
        Intent intent = new Intent(context, activityClass != null ? activityClass : MessageCenterActivity.class)
                .putExtra("open_message_center", true)
                .putExtra("message_center_id", message.getMessageId())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context, message.getMessageId(), intent, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.getTitle())
                .setContentText(message.getBody())
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        NotificationManagerCompat.from(context).notify(message.getMessageId(), builder.build());
    }
}
