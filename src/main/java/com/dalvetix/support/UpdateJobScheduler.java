package com.dalvetix.support;

import android.content.Context;

import com.dalvetix.settings.GetGeneralSettings;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

/**
 * Job that refreshes the general settings from the server; the job ends when the request
 * started by GetGeneralSettings has finished.
 */
public class UpdateJobScheduler extends JobService {

    /**
     * Returning false means no request was started and the job is done.
     */
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // True means the request runs on and finishJob has to end the job later.
        return new GetGeneralSettings().checkIfUpdateNecessaryAndDo(this, null, jobParameters);
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // A stopped job is not rescheduled.
        return false;
    }

    public void finishJob(Context context, JobParameters jobParameters) {
        // Without job parameters there is no job to finish.
        if (jobParameters != null) {
            jobFinished(jobParameters, false);
        }
    }
}
