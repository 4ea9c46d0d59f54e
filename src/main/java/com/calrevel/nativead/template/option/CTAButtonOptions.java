/*
 * Holds the CTA button's corner and background settings, copied from its builder, on top of the
 * inherited text options.
 */
package com.calrevel.nativead.template.option;

public class CTAButtonOptions extends TextViewOptions {
    private int corner = -1;
    private int backgroundColorRes = -1;
    private int backgroundColor = -1;

    /**
     * Each field keeps the builder's -1 default when its setter was never called.
     */
    protected CTAButtonOptions(CTAButtonOptions$Builder builder) {
        super(builder);
        this.corner = builder.corner;
        this.backgroundColorRes = builder.backgroundColorRes;
        this.backgroundColor = builder.backgroundColor;
    }

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    public int getBackgroundColorRes() {
        return this.backgroundColorRes;
    }

    public int getCorner() {
        return this.corner;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Unlike the builder's setter, this stores only the id and leaves backgroundColor unchanged,
     * so the two can disagree afterwards.
     */
    public void setBackgroundColorRes(int backgroundColorRes) {
        this.backgroundColorRes = backgroundColorRes;
    }

    public void setCorner(int corner) {
        this.corner = corner;
    }
}
