/*
 * Stand-in for MPAndroidChart's Description (MPAndroidChart is not served): the chart's caption,
 * which the app only switches off; the stand-in chart draws no caption.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
