/*
 * Holds resolved text styling for a template view, taken from a builder and adjustable afterwards
 * through setters. The context is kept so the resource setters can resolve ids into concrete
 * colors and sizes.
 */
package com.calrevel.nativead.template.option;

import android.content.Context;

import com.calrevel.nativead.TextStyle;
import com.calrevel.util.ResourceUtil;

public class TextViewOptions extends BaseOptions {
    protected Context context;
    private int textColor = -1;
    private int textColorRes = -1;
    private float textSize = -1.0f;
    private TextStyle textStyle = null;
    private int textSizeRes = -1;
    private boolean textAllCapsSet = false;
    private boolean textAllCaps = false;

    protected TextViewOptions(TextViewOptions$Builder<?, ?> builder) {
        this.context = builder.context;
        this.textStyle = builder.textStyle;
        this.textColorRes = builder.textColorRes;
        this.textColor = builder.textColor;
        this.textAllCapsSet = builder.textAllCapsSet;
        this.textAllCaps = builder.textAllCaps;
        this.textSizeRes = builder.textSizeRes;
        this.textSize = builder.textSize;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public int getTextColorRes() {
        return this.textColorRes;
    }

    public float getTextSize() {
        return this.textSize;
    }

    public int getTextSizeRes() {
        return this.textSizeRes;
    }

    public TextStyle getTextStyle() {
        return this.textStyle;
    }

    public boolean isTextAllCaps() {
        return this.textAllCaps;
    }

    /**
     * For example, if the builder never called setTextAllCaps, isTextAllCaps(true) returns true;
     * after setTextAllCaps(false) on the builder it returns false.
     */
    public boolean isTextAllCaps(boolean defaultValue) {
        return this.textAllCapsSet ? this.textAllCaps : defaultValue;
    }

    /**
     * This does not mark the value as set, so it changes isTextAllCaps() but not
     * isTextAllCaps(boolean) when the builder left it unset.
     */
    public void setTextAllCaps(boolean textAllCaps) {
        this.textAllCaps = textAllCaps;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextColorRes(int textColorRes) {
        this.textColorRes = textColorRes;
        this.textColor = ResourceUtil.getColor(this.context, this.textColorRes);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * ResourceUtil.getDimen already returns -1.0f for a missing id; this catch covers other
     * errors, such as a null context, which leave textSize unchanged while textSizeRes is updated.
     */
    public void setTextSizeRes(int textSizeRes) {
        this.textSizeRes = textSizeRes;
        try {
            this.textSize = ResourceUtil.getDimen(this.context, this.textSizeRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTextStyle(TextStyle textStyle) {
        this.textStyle = textStyle;
    }
}
