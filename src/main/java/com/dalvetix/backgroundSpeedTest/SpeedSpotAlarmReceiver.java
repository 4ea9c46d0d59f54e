/*
 * Receives the alarms armed by RepeatingSpeedTest and starts the test through startIntentService.
 * Alarms are dropped unless scheduled tests are enabled in the settings or the intent's TestType
 * is missing or "RepeatingSpeedTest". When the device is in Doze and the app is not exempt from
 * battery optimization, the same intent is set to fire again a minute later.
 */
package com.dalvetix.backgroundSpeedTest;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

public class SpeedSpotAlarmReceiver extends BroadcastReceiver {

    public SpeedSpotAlarmReceiver() {
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (BackgroundSpeedTestSettings.scheduledTestsActive(context) || intent.getExtras() == null || intent.getExtras().getString("TestType") == null || intent.getExtras().getString("TestType").equalsIgnoreCase("RepeatingSpeedTest")) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (pm == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                RepeatingSpeedTest rst = new RepeatingSpeedTest();
                rst.startIntentService(context, intent);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && pm.isDeviceIdleMode() && !pm.isIgnoringBatteryOptimizations(context.getApplicationContext().getPackageName())) {
                    // device is dozing: retry in one minute
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    // The original intent is reused, so every extra survives; request code ID (0
                    // if absent) with FLAG_CANCEL_CURRENT replaces any earlier retry for that ID.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60 * 1000, PendingIntent.getBroadcast(context, intent.getIntExtra("ID", 0), intent, PendingIntent.FLAG_CANCEL_CURRENT));
                } else {
                    RepeatingSpeedTest rst = new RepeatingSpeedTest();
                    rst.startIntentService(context, intent);
                }
            }
        }
    }
}
