/*
 * Supplies a grouping pattern, and a local start and end time for the graph range of a day, a week
 * or a month. computeTimeRange moves the start and end calendars to the period's first and last
 * days, then sets start to 00:00:00 and end to 23:59:59. Log lines trace the intermediate dates.
 */
package unnamed;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class GraphTimeUtils {
    public static String strftimePattern(int mode) {
        // Mode 0 and any unknown mode give the hour pattern. Mode 1 gives the weekday number, and
        // mode 2 gives month-day.
        switch(mode) {
            case 0:
                return "%H";
            case 1:
                return "%w";
            case 2:
                return "%m-%d";
            default:
                return "%H";
        }
    }

    // Mode 0 is a day, 1 a week and 2 a month, shifted by the given offset
    public static long[] computeTimeRange(int mode, int offset) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        Calendar now = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        switch(mode) {
            case 0:
                // Field 5 is DAY_OF_MONTH. Both ends move by the same number of days, so the range
                // covers one whole day.
                start.add(5, offset);
                end.add(5, offset);
                break;
            case 1:
                // Sets field 7, DAY_OF_WEEK, to 1 (Sunday) within the calendar's current week. If
                // that Sunday lies after now, start steps back seven days.
                start.set(7, 1);
                if (now.getTimeInMillis() < start.getTimeInMillis()) {
                    start.add(5, -7);
                }

                Log.i("GraphMode", "time [1]: " + format.format(start.getTime()));
                // Adding to WEEK_OF_MONTH moves by whole weeks. The end is placed six days after
                // the start.
                start.add(4, offset);
                end.setTime(start.getTime());
                end.add(7, 6);
                Log.i("GraphMode", "time [2]: " + format.format(end.getTime()));
                break;
            case 2:
                start.set(5, 1);
                start.add(2, offset);
                Log.i("GraphMode", "time [3]: " + format.format(start.getTime()));
                end.set(5, 1);
                end.add(2, offset);
                // Example: in March with offset -1, both calendars move to February. Start is the
                // 1st and end is February's last day, the 28th or 29th.
                end.set(5, end.getActualMaximum(5));
                Log.i("GraphMode", "time [4]: " + format.format(end.getTime()));
        }

        // Milliseconds are not cleared, so both times keep the current millisecond.
        start.set(11, 0);
        start.set(12, 0);
        start.set(13, 0);
        end.set(11, 23);
        end.set(12, 59);
        end.set(13, 59);
        long startMillis = start.getTimeInMillis();
        long endMillis = end.getTimeInMillis();
        Log.i("GraphMode", "time: start = " + format.format(start.getTime()));
        Log.i("GraphMode", "time: end = " + format.format(end.getTime()));
        return new long[]{startMillis, endMillis};
    }
}
