/*
 * Stand-in for Firebase JobDispatcher's JobService: the service the driver's alarm starts; each
 * start runs onStartJob with the job's tag.
 */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashSet;
import java.util.Set;

public abstract class JobService extends Service {

    static final String ACTION_EXECUTE = "com.firebase.jobdispatcher.ACTION_EXECUTE";
    static final String EXTRA_TAG = "tag";

    // Tags whose onStartJob returned true and that have not finished yet.
    private final Set<String> running = new HashSet<>();

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    /** The job's work is done: the service stops; a recurring job runs again at its next alarm. */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        // needsReschedule is ignored; the real service would retry the job by its retry strategy.
        running.remove(job.getTag());
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_EXECUTE.equals(intent.getAction())) {
            String tag = intent.getStringExtra(EXTRA_TAG);
            // A job still running is not started again when its next alarm comes.
            if (running.contains(tag)) return START_NOT_STICKY;
            // false: the job's work is done, nothing keeps the service.
            if (onStartJob(new JobParameters(tag))) running.add(tag);
            else stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
