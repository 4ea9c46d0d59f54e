/*
 * Calendar arithmetic for day, week and month boundaries, checks of whether a timestamp falls in
 * the current day, week or month, and text formatting for byte counts and connection durations.
 * formatSummary and formatTraffic both truncate a millisecond duration to seconds and pass it
 * through formatDuration. They format byte counts with the private byte helpers.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import vpn.datareport.R;

public final class DataReportUtils {
    public static int daysInMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Field 5 is Calendar.DAY_OF_MONTH, so the result is 28 to 31 for the month that contains
        // time.
        return calendar.getActualMaximum(5);
    }

    public static long dayStart(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        // Shifts by dayOffset days, then clears hour (11), minute (12), second (13) and
        // millisecond (14), giving local midnight. For example, dayStart(-1) is the start of
        // yesterday.
        calendar.add(5, dayOffset);
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }

    public static long monthStart(int monthOffset) {
        Calendar calendar = Calendar.getInstance();
        // Moves to day 1 of this month, then shifts by monthOffset months (field 2). Hour, minute
        // and second keep the current time of day, so the result is not midnight.
        calendar.set(5, 1);
        calendar.add(5, 0);
        calendar.add(2, monthOffset);
        return calendar.getTimeInMillis();
    }

    public static long weekStart(int dayOffset, int weekOffset) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Jumps to the locale's first day of the current week (field 7, DAY_OF_WEEK) and sets
        // midnight. It then applies the day offset and the week offset (field 3, WEEK_OF_YEAR).
        calendar.set(7, calendar.getFirstDayOfWeek());
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        calendar.add(5, dayOffset);
        calendar.add(3, weekOffset);
        return calendar.getTimeInMillis();
    }

    public static boolean isSameDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        // Compares day of year (6) and year (1), so the same date in another year does not match.
        return calendar.get(6) == now.get(6) && calendar.get(1) == now.get(1);
    }

    private static String formatDate(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(time);
    }

    public static String formatDayMonth(long time) {
        return formatDate(time, "d MMM");
    }

    public static String formatMonthYear(long time) {
        return formatDate(time, "MMM yyyy");
    }

    private static String formatBytes(long bytes) {
        if (bytes <= 0L) {
            return "0 B";
        } else {
            String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
            // Picks the unit from the power of 1000 and divides by the same power of 1024. For
            // 1,500 bytes the index is 1, and 1500 / 1024 prints as 1.5 KB.
            int unitIndex = (int)(Math.log10((double)bytes) / Math.log10(1000.0D));
            return String.format(Locale.getDefault(), "%.1f %s", (double)bytes / Math.pow(1024.0D, (double)unitIndex), units[unitIndex]);
        }
    }

    private static String formatBytesValue(long bytes) {
        if (bytes <= 0L) {
            return "0";
        } else {
            // Same scaling as formatBytes, using natural logs for the ratio, but without the unit.
            // bytesUnit picks the unit for the same value by the same formula, so the two must
            // stay in step.
            int unitIndex = (int)(Math.log((double)bytes) / Math.log(1000.0D));
            return String.format(Locale.getDefault(), "%.1f", (double)bytes / Math.pow(1024.0D, (double)unitIndex));
        }
    }

    private static String bytesUnit(long bytes) {
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // Zero maps to B. For a positive count the index is the floor of log base 1000: 2,000,000
        // bytes gives index 2, which is MB.
        if (bytes == 0L) {
            return units[0];
        } else {
            int unitIndex = (int)(Math.log((double)bytes) / Math.log(1000.0D));
            return units[unitIndex];
        }
    }

    // Returns the value and a format pattern carrying its unit (seconds, minutes or hours)
    private static String[] formatDuration(float seconds) {
        String[] parts = new String[]{"", "%s SEC"};
        // Values over 60 and under 3600 seconds become minutes, 3600 or more become hours, and
        // anything else stays in seconds. So 90 gives 1.5 MIN, 7200 gives 2.0 HR, and exactly 60
        // stays 60.0 SEC.
        if (seconds > 60.0F && seconds < 3600.0F) {
            seconds /= 60.0F;
            parts[1] = "%s MIN";
        }

        if (seconds >= 3600.0F) {
            seconds /= 3600.0F;
            parts[1] = "%s HR";
        }

        parts[0] = String.format(Locale.getDefault(), "%.1f", seconds);
        return parts;
    }

    public static CharSequence[] formatSummary(Context context, long upload, long download, long connectTime) {
        CharSequence[] lines = new CharSequence[3];
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // The duration is truncated to whole seconds before formatting, so 90,500 ms becomes 90 s.
        long seconds = unit.toSeconds(connectTime);
        String[] duration = formatDuration(seconds);
        lines[0] = Html.fromHtml(context.getString(R.string.vdr_total_data_upload, formatBytesValue(upload), bytesUnit(upload)));
        lines[1] = Html.fromHtml(context.getString(R.string.vdr_total_data_download, formatBytesValue(download), bytesUnit(download)));
        // The resource takes the number and the unit as separate arguments, so the %s placeholder
        // is stripped from the pattern. This leaves a leading space, as in " MIN".
        lines[2] = Html.fromHtml(context.getString(R.string.vdr_total_time_connect, duration[0], duration[1].replace("%s", "")));
        return lines;
    }

    public static String[] formatTraffic(long upload, long download, long connectTime) {
        String[] texts = new String[3];
        texts[0] = formatBytes(upload);
        texts[1] = formatBytes(download);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        long seconds = unit.toSeconds(connectTime);
        String[] duration = formatDuration(seconds);
        Log.i("Utils", "format [1]: " + duration[0]);
        Log.i("Utils", "format [2]: " + duration[1]);
        // Fills the unit pattern with the value, giving text such as 1.5 MIN.
        texts[2] = String.format(duration[1], duration[0]);
        return texts;
    }

    public static boolean isSameMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        // Compares month (field 2) and year, so the same month of another year does not match.
        return calendar.get(2) == now.get(2) && calendar.get(1) == now.get(1);
    }

    public static boolean isSameWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        // Compares week of year (field 3) and year of the two calendars.
        return calendar.get(3) == now.get(3) && calendar.get(1) == now.get(1);
    }
}
