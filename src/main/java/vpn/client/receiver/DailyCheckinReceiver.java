/*
 * Drives a daily check-in: an inexact repeating alarm near 08:00 sends a broadcast with the
 * DAILY_CHECKIN action to this receiver. scheduleDailyCheckin cancels the old alarm and registers
 * a new one, createPendingIntent builds the matching broadcast, and computeTriggerTime picks
 * today's or tomorrow's 08:00. onReceive acts only when the policy flag in AppPrefs is set and
 * today's value differs from getShowDailyCheckin. It then calls FirebaseNotifier and reschedules.
 */
package vpn.client.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import unnamed.AppPrefs;
import unnamed.TimeUtils;
import unnamed.FirebaseNotifier;

public class DailyCheckinReceiver extends BroadcastReceiver {

    private final String tag = "DailyCheckinReceiver";


    @Override
    public void onReceive(Context context, Intent intent) {
        if (isInitialStickyBroadcast()) {
            return;
        }
        if (intent.getAction() != null && AppPrefs.getInstance(context).isAgreePolicyVpn() && intent.getAction().equals("android.appwidget.action.DAILY_CHECKIN")) {

            try {
                int today = TimeUtils.getToday();
                // Both days are compared as plain ints, so any difference counts as a change of
                // date, not only a later day.
                boolean isChangeDate = today != AppPrefs.getInstance(context).getShowDailyCheckin();

                if (isChangeDate) {
                    FirebaseNotifier.showFirebaseNotification(context, null, null);
                    scheduleDailyCheckin(context);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    public static void scheduleDailyCheckin(Context context) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent closeDialogsIntent = createPendingIntent(context, "android.appwidget.action.DAILY_CHECKIN", 0);

        // Without an AlarmManager, nothing is scheduled and the method returns quietly.
        if (alarmManager == null) {
            return;
        }
        // Cancelling the equal PendingIntent (same action, request code 0) first means repeated
        // calls leave a single repeating alarm.
        alarmManager.cancel(closeDialogsIntent);
        alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP, computeTriggerTime("android.appwidget.action.DAILY_CHECKIN", 8, 0), AlarmManager.INTERVAL_DAY, closeDialogsIntent);
    }

    private static PendingIntent createPendingIntent(Context context, String action, int requestCode) {
        Intent intent = new Intent(context, DailyCheckinReceiver.class);
        intent.setAction(action);
        return PendingIntent.getBroadcast(context, requestCode, intent, 0);
    }

    private static long computeTriggerTime(String action, int hours, int minutes) {
        long currentTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);
        // Only the hour and minute are set, so the seconds and milliseconds keep their current
        // values.
        long targetTime = calendar.getTimeInMillis();

        // To schedule a alarm for tomorrow, if target time already pass
        // otherwise schedule a alarm for today.
        if (currentTime > targetTime && "android.appwidget.action.DAILY_CHECKIN".equals(action)) {
            // Example: at 09:15 the 08:00 target has passed, so 86,400,000 ms is added and the
            // first alarm falls tomorrow at 08:00. At 07:00 the target stays today.
            targetTime += AlarmManager.INTERVAL_DAY;
        }

        return targetTime;
    }
}
