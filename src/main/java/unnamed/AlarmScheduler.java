/*
 * Arms a one-shot exact wake-up alarm that broadcasts to AlarmReceiver at the start of the next
 * hour, and cancels it. Both methods build the PendingIntent from the same receiver class and
 * request code, so cancel finds the alarm that schedule created.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import vpn.datareport.AlarmReceiver;

public final class AlarmScheduler {
    public static void scheduleHourlyAlarm(Context context) {
        Calendar calendar = Calendar.getInstance();
        // Adds an hour, then zeroes minutes and seconds. Called at 14:37:20, the alarm is set for
        // 15:00:00. Milliseconds are left as they are.
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        String time = format.format(calendar.getTimeInMillis());
        Log.i("AlarmReceiver", "setAlarm: ".concat(time));
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        // FLAG_UPDATE_CURRENT reuses a matching pending broadcast. AlarmManager replaces an alarm
        // that has the same PendingIntent, so calling this again moves the alarm instead of adding
        // a second one.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 150819, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), broadcast);
    }

    public static void cancelHourlyAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        // FLAG_NO_CREATE returns null when no matching pending broadcast exists, so cancelling
        // with nothing scheduled does nothing.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 150819, intent, PendingIntent.FLAG_NO_CREATE);
        if (broadcast != null) {
            alarmManager.cancel(broadcast);
        }

    }
}
