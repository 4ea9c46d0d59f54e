/*
 * Extends the base builder with text, icon, bold and numeric settings, keeping the same
 * explicit-set flags and self-typed chaining. Icon resource and icon color are mutually exclusive,
 * as are the int and float values: each setter clears its pair before storing, so at most one
 * member of each pair is flagged. Bold can be read against a caller-supplied default through
 * isBoldOrDefault.
 */
package unnamed;

public class StyledViewBuilder<T extends StyledViewBuilder<T>> extends BaseViewBuilder<T> {
    protected int textColor = 0;
    protected boolean textColorSet;
    protected int iconRes;
    protected boolean iconResSet;
    protected int iconColor;
    protected boolean iconColorSet;
    protected boolean bold;
    protected boolean boldSet;
    protected int intValue;
    protected boolean intSet;
    protected float floatValue;
    protected boolean floatSet;

    protected StyledViewBuilder() {
        resetIcon();
        boldSet = false;
        bold = false;
        resetNumericValue();
    }

    /**
     * Returns a wildcard-typed builder for use without a subclass.
     */
    public static StyledViewBuilder<?> create2() {
        return new StyledViewBuilder<>();
    }

    public T setFloatValue(float value) {
        // Example: setIntValue(5).setFloatValue(2.5f) ends with intSet false, intValue 0, floatSet
        // true and floatValue 2.5.
        resetNumericValue();
        floatSet = true;
        floatValue = value;
        return (T)this;
    }

    public T setTextColor(int color) {
        textColor = color;
        textColorSet = true;
        return (T)this;
    }

    public T setBold(boolean isBold) {
        boldSet = true;
        bold = isBold;
        return  (T)this;
    }

    // The icon resource and the icon color exclude each other
    public T setIconRes(int resId) {
        resetIcon();
        iconResSet = true;
        iconRes = resId;
        return (T)this;
    }

    protected void resetIcon() {
        // Zeroes both values as well as both flags, so a stale icon value never survives behind a
        // cleared flag.
        iconRes = 0;
        iconResSet = false;
        iconColor = 0;
        iconColorSet = false;
    }

    public boolean isBoldOrDefault(boolean defaultBold) {
        // Example: with no setBold call, isBoldOrDefault(true) returns true; after setBold(false)
        // it returns false whatever the default.
        return boldSet ? bold : defaultBold;
    }

    public T setIconColor(int color) {
        resetIcon();
        iconColorSet = true;
        iconColor = color;
        return (T)this;
    }

    // The int value and the float value exclude each other
    protected void resetNumericValue() {
        intValue = 0;
        intSet = false;
        floatValue = 0.0f;
        floatSet = false;
    }

    public int getTextColor() {
        return textColor;
    }

    public T setIntValue(int value) {
        resetNumericValue();
        intSet = true;
        intValue = value;
        return (T)this;
    }

    public boolean isTextColorSet() {
        return textColorSet;
    }

    public boolean isIconResSet() {
        return iconResSet;
    }

    public int getIconRes() {
        return  iconRes;
    }

    public boolean isIconColorSet() {
        return iconColorSet;
    }

    public int getIconColor() {
        return  iconColor;
    }

    public boolean isBold() {
        // The raw value without its flag: false both when unset and when explicitly set to false.
        return bold;
    }

    public boolean isIntSet() {
        return intSet;
    }

    public int getIntValue()
    {
        return intValue;
    }

    public boolean isFloatSet() {
        return floatSet;
    }

    public float getFloatValue() {
        return floatValue;
    }
}
