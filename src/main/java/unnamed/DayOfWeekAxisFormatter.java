/*
 * Turns a chart x value into a short weekday name in the default locale.
 */
package unnamed;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DayOfWeekAxisFormatter implements IAxisValueFormatter {
    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.SUNDAY is 1, so value 0 labels Sunday and 6 labels Saturday. Fractions are
        // truncated after one is added.
        calendar.set(Calendar.DAY_OF_WEEK, (int)(value + 1.0F));
        SimpleDateFormat format = new SimpleDateFormat("EEE", Locale.getDefault());
        return format.format(calendar.getTime());
    }
}
