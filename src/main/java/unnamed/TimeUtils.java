package unnamed;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Day arithmetic for the once-a-day counters.
 */
public class TimeUtils {

    /**
     * Days since the epoch in the device's time zone, so two times on the same local day give the
     * same index.
     */
    public static int getDayIndex(long millis) {
        // At UTC+2, 23:30 UTC is 01:30 local, so the offset moves it to the next day index.
        return (int) TimeUnit.MILLISECONDS.toDays(millis + TimeZone.getDefault().getOffset(millis));
    }

    /** Today's day index. */
    public static int getToday() {
        return getDayIndex(System.currentTimeMillis());
    }
}
