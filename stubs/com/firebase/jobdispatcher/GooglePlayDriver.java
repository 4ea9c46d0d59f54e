/*
 * Stand-in for Firebase JobDispatcher's GooglePlayDriver: hands jobs on to Android's AlarmManager,
 * which starts the job's service at the trigger time (and again each window when recurring).
 */
package com.firebase.jobdispatcher;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class GooglePlayDriver implements Driver {

    // The service of each scheduled tag, so cancel finds the same alarm.
    private static final Map<String, Class<?>> services = new HashMap<>();

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext();
    }

    private PendingIntent intentFor(Class<?> service, String tag) {
        Intent intent = new Intent(context, service).setAction(JobService.ACTION_EXECUTE).putExtra(JobService.EXTRA_TAG, tag);
        return PendingIntent.getService(context, tag.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void schedule(Job job) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        services.put(job.getTag(), job.service);
        PendingIntent operation = intentFor(job.service, job.getTag());
        long start = SystemClock.elapsedRealtime() + job.trigger.windowStart * 1000L;
        if (job.recurring) {
            long interval = Math.max(job.trigger.windowEnd, 60) * 1000L;
            alarms.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, start, interval, operation);
        } else {
            alarms.set(AlarmManager.ELAPSED_REALTIME, start, operation);
        }
    }

    @Override
    public void cancel(String tag) {
        Class<?> service = services.remove(tag);
        if (service == null) return;
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.cancel(intentFor(service, tag));
    }
}
