/*
 * Collects view attributes fluently, pairing most values with a flag that records whether a caller
 * set them, so a consumer can tell an explicit value from a default. The self-referencing
 * parameter T lets each setter return the subclass type, so chained calls keep the subclass's own
 * setters available. Background resource and background color are kept mutually exclusive by
 * clearing both before either is stored.
 */
package unnamed;

import android.view.View;

public class BaseViewBuilder<T extends BaseViewBuilder<T>> {
    protected int baseBackgroundRes;
    protected boolean baseBackgroundResSet;
    protected float scale;
    protected int baseBackgroundColor;
    protected boolean baseBackgroundColorSet;
    protected boolean baseSelected;
    protected boolean baseVisible;
    protected boolean baseVisibleSet;
    protected int baseGravity = 0;
    protected boolean baseGravitySet = false;
    protected boolean baseFocused;
    protected int baseWidth;
    protected boolean baseWidthSet;
    protected boolean basePressed;
    protected int baseHeight;
    protected boolean baseHeightSet;
    protected int basePadding;
    protected boolean basePaddingSet;
    protected boolean baseChecked;
    protected boolean baseCheckedSet;
    protected View.OnClickListener clickListener;
    protected int baseElevation;
    protected boolean baseActivated;
    protected int cornerRadius;

    protected BaseViewBuilder() {
        // Starts with neither background kind flagged.
        resetBaseBackground();
        // 1.0 means no scaling.
        scale = 1.0f;
        baseSelected = false;
        // Visibility defaults to true while baseVisibleSet stays false until setBaseVisible runs,
        // so isBaseVisible alone can't show whether the caller chose it.
        baseVisible = true;
        baseVisibleSet = false;
        baseFocused = false;
        basePressed = false;
        clickListener = null;
        baseElevation = 0;
        baseActivated = false;
        baseChecked = false;
        baseCheckedSet = false;
        baseHeight = 0;
        baseHeightSet = false;
        basePadding = 0;
        basePaddingSet = false;
    }

    /**
     * Returns a wildcard-typed builder for use without a subclass.
     */
    public static BaseViewBuilder<?> create() {
        return new BaseViewBuilder<>();
    }

    public boolean isBaseWidthSet() {
        return baseWidthSet;
    }

    public int getBaseHeight() {
        return baseHeight;
    }

    public boolean isBaseHeightSet() {
        return  baseHeightSet;
    }

    public int getBasePadding() {
        return basePadding;
    }

    public boolean isBasePaddingSet() {
        return  basePaddingSet;
    }

    public T setBaseChecked(boolean checked) {
        baseChecked = checked;
        baseCheckedSet = true;
        // Unchecked cast; it holds only when the runtime object really is a T, as with subclasses
        // that pass themselves as the type argument.
        return (T)this;
    }

    public T setBaseVisible(boolean visible) {
        baseVisible = visible;
        baseVisibleSet = true;
        return (T)this;
    }

    // The background resource and the background color exclude each other
    public T setBaseBackgroundRes(int resId) {
        // Example: setBaseBackgroundColor(c) followed by setBaseBackgroundRes(r) leaves only the
        // resource flagged, with the color and its flag back at zero and false.
        resetBaseBackground();
        baseBackgroundResSet = true;
        baseBackgroundRes = resId;
        return (T)this;
    }

    public T setBaseBackgroundColor(int color) {
        resetBaseBackground();
        baseBackgroundColorSet = true;
        baseBackgroundColor = color;
        return (T)this;
    }

    public T setBaseGravity(int gravity) {
        baseGravity = gravity;
        baseGravitySet = true;
        return (T)this;
    }

    public T setBaseWidth(int width) {
        baseWidthSet = true;
        baseWidth = width;
        return (T)this;
    }

    public T setBaseHeight(int height) {
        baseHeightSet = true;
        baseHeight = height;
        return (T)this;
    }

    public T setBasePadding(int padding) {
        basePaddingSet = true;
        basePadding = padding;
        return (T)this;
    }

    /**
     * Zeroes both values as well as both flags, so a stale value never survives behind a cleared
     * flag.
     */
    protected void resetBaseBackground() {
        baseBackgroundResSet = false;
        baseBackgroundRes = 0;
        baseBackgroundColorSet = false;
        baseBackgroundColor = 0;
    }

    public boolean isBaseBackgroundResSet() {
        return baseBackgroundResSet;
    }

    public int getBaseBackgroundRes() {
        return  baseBackgroundRes;
    }

    public boolean isBaseBackgroundColorSet() {
        return baseBackgroundColorSet;
    }

    public int getBaseBackgroundColor() {
        return baseBackgroundColor;
    }

    public int getBaseGravity() {
        return baseGravity;
    }

    public boolean isBaseGravitySet() {
        return baseGravitySet;
    }

    public boolean isBaseChecked() {
        return baseChecked;
    }

    public boolean isBaseCheckedSet() {
        return baseCheckedSet;
    }

    public boolean isBaseVisible() {
       return baseVisible;
    }

    public int getBaseWidth() {
        return baseWidth;
    }

    // A color resource as the background
    public T setColorRes(int colorRes) {
        // Routed through setBaseBackgroundRes, so it also clears any background color; the id
        // lands in the same field, and the getters can't tell a color resource from any other
        // resource id.
        return setBaseBackgroundRes(colorRes);
    }

    /**
     * Corner radius of the background in dp.
     */
    public T setCornerRadius(int radius) {
        // No set flag accompanies this value, so a reader of getCornerRadius sees zero both when
        // nothing was set and when zero was set.
        cornerRadius = radius;
        return (T)this;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

}
