package unnamed;

public final class EvenIntegerAxisFormatter implements AxisValueFormatter {
    @Override
    public final String format(float value, AxisInfo axis) {
        // Labels only even values, leaving odd ticks blank.
        return value % 2.0F == 0.0F ? String.valueOf((int)value) : "";
    }
}
