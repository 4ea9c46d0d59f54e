/*
 * Keeps a one-shot wall-clock alarm at a chosen hour and minute. Each time it fires, it hands the
 * work to BoostAlarmService and re-arms itself for the same time the next day. The hour and minute
 * live in static fields that scheduleBoost writes and onReceive reads back, so they last only as
 * long as the process. In a fresh process they still hold their default of 0, and the rescheduled
 * alarm falls at 00:00.
 */
package vpn.client.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import vpn.client.service.BoostAlarmService;

public class BoostAlarmReceiver extends BroadcastReceiver {

    private static int alarmHour;
    private static int alarmMinute;

    public static void scheduleBoost(Context context, int addDays, int hour, int minute) {
        alarmHour = hour;
        alarmMinute = minute;
        try {
            // Drops any earlier boost alarm first, so only one is ever pending.
            cancelBoost(context);
            AlarmManager boostAlarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent i = new Intent(context, BoostAlarmReceiver.class);
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            // move the alarm forward by the given number of days
            calendar.add(Calendar.DATE, addDays);
            boostAlarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void cancelBoost(Context context) {
        try {
            Intent intent = new Intent(context, BoostAlarmReceiver.class);
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarm.cancel(pi);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Skips the sticky value that is replayed at registration, so only a live broadcast
            // enqueues work.
            if (isInitialStickyBroadcast())
                return;
            Intent alarm = new Intent(context, BoostAlarmService.class);
            alarm.setAction(intent.getAction());
            BoostAlarmService.enqueueWork(context, alarm);
            // Re-arming for tomorrow at the stored time is what turns the one-shot alarm into a
            // daily one.
            scheduleBoost(context, 1, alarmHour, alarmMinute);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
