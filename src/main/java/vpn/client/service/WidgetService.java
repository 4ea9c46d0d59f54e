/*
 * Each start redraws every home-screen widget whose ids arrive in the start intent into an idle
 * state, then cancels any alarm holding the broadcast to TrafficTimerReceiver. In the idle state
 * the status shows the disabled string, both counters show dashes, and the connect view opens
 * MainActivity. onStartCommand stores the ids and a flag as shared state, updateWidgets reads
 * them, and cancelAlarm runs after.
 */
package vpn.client.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import vpn.client.R;
import vpn.client.activity.MainActivity;
import vpn.client.receiver.TrafficTimerReceiver;

public class WidgetService extends Service {

    private int[] appWidgetIds;
    private boolean widgetEnabled;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // A null intent, as on a sticky restart, skips both the widget update and the alarm
            // cancel.
            return super.onStartCommand(null, flags, startId);
        }

        // Replaced on every start and may be null if the extra is missing; updateWidgets iterates
        // it only when ids came with the start.
        appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
        widgetEnabled = appWidgetIds != null;
        updateWidgets();
        // Runs even when no ids came, so every non-null start cancels the alarm.
        cancelAlarm();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void updateWidgets() {
        if (widgetEnabled) {
            final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
            // Each id gets its own full RemoteViews, and an empty array updates nothing.
            for (int widgetId : appWidgetIds) {

                RemoteViews remoteViews = new RemoteViews(getApplicationContext().getPackageName(),
                        R.layout.widget);
                remoteViews.setTextViewText(R.id.tvStatus, getString(R.string.disabled));
                remoteViews.setTextViewText(R.id.tvIn, "\u2013\u2013");
                remoteViews.setTextViewText(R.id.tvOut, "\u2013\u2013");

                RemoteViews updateViews = new RemoteViews(getPackageName(), R.layout.widget);
                // These flags bring an existing MainActivity forward instead of stacking a copy,
                // and request code 0 makes all widgets share one PendingIntent.
                remoteViews.setOnClickPendingIntent(R.id.tvConnect, PendingIntent.getActivity(this, 0,
                        new Intent(this, MainActivity.class).addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP),
                        0));
                appWidgetManager.updateAppWidget(widgetId, remoteViews);
            }
        }
    }

    private void cancelAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // cancel only removes an alarm set with an equal PendingIntent: same receiver and request
        // code 0.
        PendingIntent broadcast = PendingIntent.getBroadcast(this, 0,
                new Intent(this, TrafficTimerReceiver.class), 0);
        if (alarmManager != null) {
            alarmManager.cancel(broadcast);
        }
    }
}
