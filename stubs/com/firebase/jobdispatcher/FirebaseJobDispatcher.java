/*
 * Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher.FirebaseJobDispatcher): builds
 * jobs and hands them to its driver.
 */
package com.firebase.jobdispatcher;

public class FirebaseJobDispatcher {

    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** Returns 0, the success code. */
    public int schedule(Job job) {
        driver.schedule(job);
        return 0;
    }

    public void mustSchedule(Job job) {
        // Never throws here, unlike the real one.
        driver.schedule(job);
    }

    public int cancel(String tag) {
        driver.cancel(tag);
        return 0;
    }
}
