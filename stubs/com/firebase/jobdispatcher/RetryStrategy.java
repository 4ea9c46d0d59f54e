/*
 * Stand-in for Firebase JobDispatcher's RetryStrategy: kept with the job; the alarm-based driver
 * does not retry.
 */
package com.firebase.jobdispatcher;

public class RetryStrategy {

    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy();
    public static final RetryStrategy DEFAULT_LINEAR = new RetryStrategy();
}
