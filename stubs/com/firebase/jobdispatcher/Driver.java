/*
 * Stand-in for Firebase JobDispatcher's Driver: what hands the jobs on to the system.
 */
package com.firebase.jobdispatcher;

public interface Driver {

    void schedule(Job job);

    void cancel(String tag);
}
