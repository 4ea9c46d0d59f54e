/*
 * On connectivity broadcasts, shows an ongoing notification with a randomly picked title, message
 * and button text. This happens only when a Wi-Fi or mobile network is connected and the policy
 * flag in AppPrefs is set. A counter in AppPrefs goes up with each notification shown. When the
 * value read was 5, the counter is reset to 0 and today is stored, which blocks further
 * notifications until the day changes. Tapping the notification opens MainActivity with an extra
 * chosen by the notification type.
 */
package vpn.client.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import unnamed.Analytics;
import unnamed.AppPrefs;
import unnamed.TimeUtils;
import androidx.core.app.NotificationCompat;
import unnamed.RandomHelper;

import vpn.client.R;
import vpn.client.activity.MainActivity;

public class HotSpotInfoReceiver extends BroadcastReceiver {

    private final String tag = HotSpotInfoReceiver.class.getName();
    /**
     * Set by onReceive and used by cancelNotification, which has no context parameter of its own.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isInitialStickyBroadcast()) return;


        this.context = context;
        String action = intent.getAction();

        if (!TextUtils.isEmpty(action) && AppPrefs.getInstance(context).isAgreePolicyVpn() && action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            try {


                // If the extra is absent, ni is null, and the exception thrown by ni.getType is
                // caught below.
                NetworkInfo ni = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

                int today = TimeUtils.getToday();
                boolean isChangeDate = today != AppPrefs.getInstance(context).getLastDayShowNoti();
                int showNoti = AppPrefs.getInstance(context).getShowNoti();

                if ((ni.getType() == ConnectivityManager.TYPE_WIFI || ni.getType() == ConnectivityManager.TYPE_MOBILE) && ni.isConnected() && showNoti <= 5 && isChangeDate) {

                    onConnectivityChanged(context, ni.getType());
                    AppPrefs.getInstance(context).setShowNoti(showNoti + 1);
                    // Example: with the counter at 0, six qualifying events show six notifications
                    // (reads 0 to 5). After the sixth, the last day is set to today and the
                    // counter to 0, so isChangeDate stays false until tomorrow.
                    if (showNoti == 5) {
                        AppPrefs.getInstance(context).setLastDayShowNoti(today);
                        AppPrefs.getInstance(context).setShowNoti(0);
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }


    private void onConnectivityChanged(Context context, int type) {
        Log.i(tag, "onConnectivityChange");
        showRandomNotification(context);
    }

    private void showRandomNotification(Context context) {
        String[] listType = new String[]{"change_ip", "earn_coins"};
        String[] titles = context.getResources().getStringArray(R.array.titles);
        String[] buttons = context.getResources().getStringArray(R.array.buttons);
        String[] messages = context.getResources().getStringArray(R.array.messages);
        // One index selects the title, the message and the button, so the three string arrays are
        // read as parallel. The same index also picks the type from listType.
        int index = RandomHelper.randomIndex(0, titles.length); // random index title
        showNotification(context, titles[index], messages[index], buttons[index], listType[index]);
        Log.i(tag, "checkShowNotification: show notification !");
    }


    private void showNotification(Context context, String title, String message, String buttonActionText, String type) {
        Intent intent;

        // Each of the two known types adds a boolean extra of the same name for MainActivity. Its
        // analytics event is logged as the notification is built.
        switch (type) {
            case "change_ip":
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("change_ip", true);
                Analytics.getInstance().logEvent("CLICK_NOTI_VPN");
                break;
            case "earn_coins":
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("earn_coins", true);
                Analytics.getInstance().logEvent("CLICK_NOTI_EARN_COINS");
                break;
            default:
                intent = new Intent(context, MainActivity.class);
                break;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Casting the current time to int gives a request code that changes from call to call, so
        // each notification gets its own PendingIntent instead of FLAG_UPDATE_CURRENT rewriting an
        // earlier one's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Removes the previous notification under id 12144 before posting and records the show
        // time in AppPrefs.
        cancelNotification();
        AppPrefs.getInstance(context).setLastTimeShowNotification(System.currentTimeMillis());

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, ("channel"))
                .setSmallIcon(R.drawable.ic_logo_vpn)
                .setContentTitle(title)
                .setContentText(message)
                .setColor(Color.WHITE)
                .setContentIntent(pendingIntent)
                .setAutoCancel(false)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setOngoing(true);
        // The channel is created with id "channel" and high importance on Android O and later,
        // before notify uses it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = createChannel();
            manager.createNotificationChannel(channel);
        }
        // A fixed id, shared with cancelNotification, keeps only one notification of this kind on
        // screen.
        manager.notify(12144, builder.build());
    }

    /**
     * Any failure is swallowed, so posting the new notification still goes ahead.
     */
    private void cancelNotification() {
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(12144);
        } catch (Exception ex) {
        }
    }

    private NotificationChannel createChannel() {
        return new NotificationChannel("channel", "channel", NotificationManager.IMPORTANCE_HIGH);
    }
}
