/*
 * JobService run by Firebase JobDispatcher for two recurring jobs, tagged "BST" and "HBST", each
 * of which runs a "BackgroundSpeedTest" when the running conditions allow. onStartJob hands the
 * job parameters to SpeedTestProcedure and keeps the job open until finishJob calls jobFinished.
 * scheduleBSTs cancels both tags and then schedules each one again only if its setting is on, so
 * calling it after a settings change leaves only the enabled jobs.
 */
package com.dalvetix.backgroundSpeedTest;

import android.content.Context;
import android.content.Intent;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.dalvetix.speedtest.SpeedTestDetermineRunnningConditions;
import com.dalvetix.speedtest.SpeedTestIntentService;
import com.dalvetix.speedtest.SpeedTestProcedure;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class SpeedSpotJobScheduler extends JobService {

    public SpeedSpotJobScheduler() {

    }

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        // This intent is never started; it only carries TestType to the condition check and to the
        // procedure.
        Intent intent = new Intent(this, SpeedTestIntentService.class);
        intent.putExtra("TestType", "BackgroundSpeedTest");
        SpeedTestDetermineRunnningConditions rc = new SpeedTestDetermineRunnningConditions();
        HashMap<String, Object> runningConditions = rc.determineRunningConditions(this, intent);
        if (runningConditions != null && runningConditions.get("StartTest") != null && (Boolean) runningConditions.get("StartTest")) {
            SpeedTestProcedure procedure = new SpeedTestProcedure();
            procedure.startProcedureInBackground(this, intent, jobParameters);
            // Returning true tells the dispatcher work continues in the background, so finishJob
            // must be called when the test ends.
            return true;
        }
        // False ends the job at once when conditions say not to test.
        return false;
    }

    /**
     * needsReschedule is false, so a finished run is not retried; the recurring schedule still
     * fires again. Null parameters are ignored.
     */
    public void finishJob(Context context, final JobParameters jobParameters) {
        if (jobParameters != null) {
            jobFinished(jobParameters, false);
        }
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // False means a job stopped by the system is not retried.
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void scheduleBackgroundTests(Context context) {
        if (context != null) {
            if (new BackgroundSpeedTestSettings().performBackgroundTests(context)) {
                FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));

                Job.Builder builder = dispatcher.newJobBuilder()
                        .setService(SpeedSpotJobScheduler.class)
                        .setTag("BST")
                        .setRecurring(true)
                        .setLifetime(2)
                        .setTrigger(Trigger.executionWindow((int) TimeUnit.MINUTES.toSeconds(15), (int) TimeUnit.MINUTES.toSeconds(25)))
                        .setReplaceCurrent(true)
                        .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                        .setConstraints(new int[]{1});
                dispatcher.schedule(builder.build());


            }
        }
    }


    private void scheduleHalfBackgroundTests(Context context) {
        if (context != null) {
            if (BackgroundSpeedTestSettings.performHBTs(context)) {
                int triggerTimeMin = (int) TimeUnit.MINUTES.toSeconds(15);
                int triggerTimeMax = (int) TimeUnit.MINUTES.toSeconds(25);
                // When the "BST" job is also enabled, this job's window widens to 2700 to 4500
                // seconds, 45 to 75 minutes.
                if (new BackgroundSpeedTestSettings().performBackgroundTests(context)) {
                    triggerTimeMin = (int) TimeUnit.MINUTES.toSeconds(45);
                    triggerTimeMax = (int) TimeUnit.MINUTES.toSeconds(75);
                }
                FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
                Job.Builder builder = dispatcher.newJobBuilder()
                        .setService(SpeedSpotJobScheduler.class)
                        .setTag("HBST")
                        .setRecurring(true)
                        .setLifetime(2)
                        .setTrigger(Trigger.executionWindow(triggerTimeMin, triggerTimeMax))
                        .setReplaceCurrent(true)
                        .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL);
                // The only-when-charging setting adds a second constraint value next to the one
                // used otherwise.
                if (BackgroundSpeedTestSettings.performHBTsOnlyWhenCharging(context)) {
                    builder.setConstraints(1, 4);
                } else {
                    builder.setConstraints(new int[]{1});
                }
                dispatcher.schedule(builder.build());


            }
        }
    }


    public void scheduleBSTs(Context context) {
        // Cancelling first matters: setReplaceCurrent only replaces jobs that are scheduled again,
        // so a job whose setting was turned off would otherwise keep running.
        cancelScheduledTests(context);
        scheduleBackgroundTests(context);
        scheduleHalfBackgroundTests(context);
    }

    private void cancelScheduledTests(Context context) {
        if (context != null) {
            FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
            dispatcher.cancel("BST");
            dispatcher.cancel("HBST");
        }
    }

}
