package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DayOfWeekAxisFormatter implements AxisValueFormatter {
    @Override
    public final String format(float value, AxisInfo axis) {
        Calendar calendar = Calendar.getInstance();
        // Chart value 0 maps to DAY_OF_WEEK 1, which is Sunday in Calendar.
        calendar.set(Calendar.DAY_OF_WEEK, (int)(value + 1.0F));
        SimpleDateFormat format = new SimpleDateFormat("EEE", Locale.getDefault());
        return format.format(calendar.getTime());
    }
}
