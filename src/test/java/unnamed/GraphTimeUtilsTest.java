package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GraphTimeUtilsTest {

    private static Calendar at(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    @Test
    public void monthRangeRunsFromTheFirstToTheLastDayOfTheMonth() {
        // Mode 2 with offset -1 gives the month before the current one.
        long[] range = GraphTimeUtils.computeTimeRange(2, -1);
        Calendar start = at(range[0]);
        Calendar end = at(range[1]);
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.set(Calendar.DAY_OF_MONTH, 1);
        lastMonth.add(Calendar.MONTH, -1);

        assertEquals(lastMonth.get(Calendar.MONTH), start.get(Calendar.MONTH));
        assertEquals(1, start.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, start.get(Calendar.HOUR_OF_DAY));
        // getActualMaximum gives the true last day, 28 to 31, for that month and year.
        assertEquals(lastMonth.getActualMaximum(Calendar.DAY_OF_MONTH), end.get(Calendar.DAY_OF_MONTH));
        assertEquals(23, end.get(Calendar.HOUR_OF_DAY));
        // The range ends at 23:59:59 of its last day.
        assertEquals(59, end.get(Calendar.SECOND));
    }

    @Test
    public void weekRangeRunsFromSundayToSaturday() {
        // Mode 1 with offset 0 gives the current week.
        long[] range = GraphTimeUtils.computeTimeRange(1, 0);
        Calendar start = at(range[0]);
        Calendar end = at(range[1]);

        assertEquals(Calendar.SUNDAY, start.get(Calendar.DAY_OF_WEEK));
        assertEquals(Calendar.SATURDAY, end.get(Calendar.DAY_OF_WEEK));
        // Seven days less one second is 604,799,000 ms. The 1,000 ms delta allows for leftover
        // milliseconds.
        assertEquals(7 * 24 * 3600 * 1000L - 1000L, range[1] - range[0], 1000L);
    }

    @Test
    public void chartModesGroupByHourWeekdayAndDay() {
        // SQLite strftime patterns: %H is the hour 00 to 23, %w the weekday 0 to 6 with Sunday as
        // 0, and %m-%d month and day.
        assertEquals("%H", GraphTimeUtils.strftimePattern(0));
        assertEquals("%w", GraphTimeUtils.strftimePattern(1));
        assertEquals("%m-%d", GraphTimeUtils.strftimePattern(2));
    }
}
