/*
 * Stand-in for Firebase JobDispatcher's Trigger: the window, in seconds from scheduling, in which
 * the job runs.
 */
package com.firebase.jobdispatcher;

public class Trigger {

    public static final Trigger NOW = new Trigger(0, 0);

    final int windowStart;
    final int windowEnd;

    private Trigger(int windowStart, int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }

    public static Trigger executionWindow(int windowStart, int windowEnd) {
        return new Trigger(windowStart, windowEnd);
    }
}
