/*
 * Labels the weeks of a month on a chart axis with day ranges.
 */
package unnamed;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public final class WeekRangeAxisFormatter implements IAxisValueFormatter {
    private int offset;

    public WeekRangeAxisFormatter(int offset) {
        this.offset = offset;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        // Recomputed on every call from the month offset given at construction. Only the month's
        // day count is used.
        long monthStart = DataReportUtils.monthStart(this.offset);
        int days = DataReportUtils.daysInMonth(monthStart);
        int week = (int)value;
        switch (week) {
            case 0:
                return "1-7";
            case 1:
                return "8-14";
            case 2:
                return "15-21";
            case 3:
                return "22-28";
            case 4:
                // The last bucket ends on the month's last day, for example "29 - 31" for a 31-day
                // month. Values below 0 or above 4 get no label.
                return "29" + " - " + days;
            default:
                return "";
        }
    }
}
