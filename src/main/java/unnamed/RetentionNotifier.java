/*
 * Posts a retention notification whose custom layout holds a message and an optional connect
 * button; tapping it opens MainActivity. The channel is registered first on Android O and later.
 * Notification id 123321 is used only here, so each new call replaces the previous retention
 * notification instead of stacking another.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import vpn.client.activity.MainActivity;
import androidx.core.app.NotificationCompat;

public class RetentionNotifier {
    public static String channelId = "channel_retention";

    public static void showRetentionNotification(Context context, boolean showConnectButton, String messageText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "retention", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("");
            context.getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setOngoing(false)
                .setAutoCancel(true);
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_retention);
        // A null or empty message falls back to the built-in greeting.
        contentView.setTextViewText(R.id.tv_notification_text,
                TextUtils.isEmpty(messageText) ? "Hi, How are you today? We miss you so much!" : messageText);

        // The connect button is shown unless the flag is false; GONE then also removes its space
        // from the layout.
        if (!showConnectButton) {
            contentView.setViewVisibility(R.id.btn_notification_connect, View.GONE);
        }

        Intent notificationIntent = new Intent(context, MainActivity.class);
        // With SINGLE_TOP and CLEAR_TOP, a running MainActivity is reused and gets this intent in
        // onNewIntent.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // A request code of its own keeps FLAG_UPDATE_CURRENT from replacing the extras of
        // other pending intents for MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 123321, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        builder.setCustomContentView(contentView);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(123321, builder.build());
    }
}
