package unnamed;

import java.util.Locale;

/**
 * Speeds in bytes per second for the booster: formatValue gives "12.3 MB/s", formatTick the short
 * gauge label "100K" or "25M" (binary units).
 */
public class DataFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    public static String formatValue(long bytesPerSecond) {
        int unit = unitOf(bytesPerSecond);
        return String.format(Locale.ROOT, "%.1f %s/s", bytesPerSecond / Math.pow(1024, unit), UNITS[unit]);
    }

    public static String formatTick(long bytes) {
        int unit = unitOf(bytes);
        long value = Math.round(bytes / Math.pow(1024, unit));
        // 102400 gives "100K". Below 1024 the plain number shows, e.g. "512".
        return unit == 0 ? String.valueOf(value) : value + UNITS[unit].substring(0, 1);
    }

    private static int unitOf(long bytes) {
        int unit = 0;
        // 1536 is KB because it is at least 1024 but below 1024 << 10. Anything from 1 GB stays
        // GB, and negatives stay B.
        while (unit < UNITS.length - 1 && bytes >= 1024L << (10 * unit)) {
            unit++;
        }
        return unit;
    }
}
