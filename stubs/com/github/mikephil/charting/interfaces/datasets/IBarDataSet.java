/*
 * Stand-in for MPAndroidChart's IBarDataSet (MPAndroidChart is not served): a series of bars as
 * the chart reads it.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    int getColor();

    boolean isDrawValuesEnabled();
}
