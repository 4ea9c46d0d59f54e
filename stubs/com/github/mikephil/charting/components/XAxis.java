/*
 * Stand-in for MPAndroidChart's XAxis (MPAndroidChart is not served): the horizontal axis, whose
 * labels the stand-in BarChart draws below the bars.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    /**
     * The real XAxis defaults to TOP.
     */
    private XAxisPosition position = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
