/*
 * Stand-in for MPAndroidChart's Legend (MPAndroidChart is not served): the chart's legend, which
 * the app only switches off; the stand-in chart draws no legend.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
