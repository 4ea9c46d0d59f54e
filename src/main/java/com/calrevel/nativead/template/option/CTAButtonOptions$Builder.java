/*
 * Builder that adds corner and background color settings to the inherited text settings before
 * producing a CTAButtonOptions.
 */
package com.calrevel.nativead.template.option;

import android.content.Context;

import com.calrevel.util.ResourceUtil;

public class CTAButtonOptions$Builder extends TextViewOptions$Builder<CTAButtonOptions$Builder, CTAButtonOptions> {
    int corner = -1;
    int backgroundColorRes = -1;
    int backgroundColor = -1;

    public CTAButtonOptions build() {
        return new CTAButtonOptions(this);
    }

    public CTAButtonOptions$Builder(Context context) {
        super(context);
    }

    public CTAButtonOptions$Builder setCorner(int corner) {
        this.corner = corner;
        return this;
    }

    /**
     * The resource is resolved at once through the builder's context and stored as the color too;
     * a later setBackgroundColor replaces the color but keeps this resource id.
     */
    public CTAButtonOptions$Builder setBackgroundColorRes(int backgroundColorRes) {
        this.backgroundColorRes = backgroundColorRes;
        setBackgroundColor(ResourceUtil.getColor(this.context, this.backgroundColorRes));
        return this;
    }

    public CTAButtonOptions$Builder setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }
}
