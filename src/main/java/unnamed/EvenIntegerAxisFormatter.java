/*
 * Labels a chart axis at even values only: 4.0 gives "4", while 3.0 or 2.5 give an empty label.
 */
package unnamed;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public final class EvenIntegerAxisFormatter implements IAxisValueFormatter {
    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        return value % 2.0F == 0.0F ? String.valueOf((int)value) : "";
    }
}
