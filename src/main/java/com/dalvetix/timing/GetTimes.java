/*
 * Works out the next run time of a fixed-interval schedule and formats epoch milliseconds as day
 * and clock strings in the default time zone.
 */
package com.dalvetix.timing;

import java.util.Calendar;
import java.util.Locale;

public class GetTimes {

    public Long
    getNextExecutionInMillis(long startTime, long interval) {
        if (System.currentTimeMillis() > startTime) {
            // Integer division counts the whole intervals already passed, and the next slot is
            // always strictly after now. For example, start 1000, interval 500 and now 2200 give
            // times 2 and return 2500. An interval of zero throws ArithmeticException.
            Long times = (System.currentTimeMillis() - startTime) / interval;
            return startTime + (interval * (times+1));
        } else {
            return startTime;
        }
    }

    public Long
    getNextExecutionInMillisSameTime(Long startTime) {
        return getNextExecutionInMillis(startTime,24*60*60*1000L);
    }

    public Long
    daysHoursMinutesToMillis(Long typedDays,Long typedHours, Long typedMinutes) {
        // Each Long is unboxed, so the sum is computed in long and cannot overflow int. A null
        // argument throws NullPointerException.
        return  (typedDays) * 24 * 60 * 60 * 1000
                +(typedHours) * 60 * 60 * 1000
                +(typedMinutes) * 60 * 1000;
    }

    public String
    dayString(Long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis( time );
        return String.format(Locale.ENGLISH,"%02d-%02d-%d",calendar.get(Calendar.DAY_OF_MONTH),calendar.get(Calendar.MONTH)+1,calendar.get(Calendar.YEAR));
    }

    public String
    timeString(Long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis( time );
        return String.format(Locale.ENGLISH,"%02d:%02d",calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE));
    }

}
