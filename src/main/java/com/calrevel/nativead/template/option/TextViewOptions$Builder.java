/*
 * Collects text styling values for a TextViewOptions or a subclass; B is the concrete builder
 * type, so inherited setters chain without casts, and T is the options type that build() returns.
 */
package com.calrevel.nativead.template.option;

import android.content.Context;

import com.calrevel.nativead.TextStyle;
import com.calrevel.util.ResourceUtil;

public class TextViewOptions$Builder<B extends TextViewOptions$Builder, T extends TextViewOptions> extends BaseOptions$Builder<T> {
    float textSize = -1.0f;
    boolean textAllCaps = false;
    int textColor = -1;
    TextStyle textStyle = null;
    int textColorRes = -1;
    int textSizeRes = -1;
    /**
     * Records that setTextAllCaps was called, so an explicit false can be told apart from the
     * default false.
     */
    boolean textAllCapsSet = false;

    /**
     * Always builds a plain TextViewOptions cast to T, so each subclass builder must override
     * this, as the CTA button builder does.
     */
    public T build
            () {
        return (T) new TextViewOptions(this);
    }

    public TextViewOptions$Builder(Context context) {
        super(context);
    }

    public B setTextStyle(TextStyle textStyle) {
        this.textStyle = textStyle;
        return (B) this;
    }

    public B setTextSizeRes(int textSizeRes) {
        this.textSizeRes = textSizeRes;
        setTextSize(ResourceUtil.getDimen(this.context, this.textSizeRes));
        return (B) this;
    }

    public B setTextSize(float textSize) {
        this.textSize = textSize;
        return (B) this;
    }

    public B setTextAllCaps(boolean textAllCaps) {
        this.textAllCapsSet = true;
        this.textAllCaps = textAllCaps;
        return (B) this;
    }

    public B setTextColorRes(int textColorRes) {
        this.textColorRes = textColorRes;
        setTextColor(ResourceUtil.getColor(this.context, this.textColorRes));
        return (B) this;
    }

    public B setTextColor(int textColor) {
        this.textColor = textColor;
        return (B) this;
    }
}
