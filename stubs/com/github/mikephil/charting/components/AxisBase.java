/*
 * Stand-in for MPAndroidChart's AxisBase (MPAndroidChart is not served): the range, labels, lines
 * and label formatter of one chart axis, read by the stand-in BarChart when it draws.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {

    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private boolean centerAxisLabels;
    private boolean customMinimum;
    private boolean customMaximum;
    private float axisMinimum;
    private float axisMaximum;
    /**
     * Applied always here; the real axis applies granularity only once setGranularity is called.
     */
    private float granularity = 1f;
    private int labelCount = 6;
    private boolean forceLabels;
    private int gridColor = Color.GRAY;
    private int axisLineColor = Color.GRAY;
    private IAxisValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    /** Labels stand in the middle of each interval instead of on its start. */
    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMaximum = true;
        axisMaximum = max;
    }

    public boolean isAxisMinCustom() {
        return customMinimum;
    }

    public boolean isAxisMaxCustom() {
        return customMaximum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** With force, exactly count labels are spread from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** Without a formatter set, values show with at most one decimal. */
    public IAxisValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            DecimalFormat format = new DecimalFormat("0.#");
            valueFormatter = (value, axis) -> format.format(value);
        }
        return valueFormatter;
    }

    /**
     * The values that get a label between min and max: forced labels split the range evenly,
     * otherwise labels step by range / labelCount, never below the granularity.
     */
    public float[] computeLabelValues(float min, float max) {
        int count = Math.max(labelCount, 1);
        float range = max - min;
        if (forceLabels) {
            float[] values = new float[count];
            float step = count > 1 ? range / (count - 1) : 0f;
            for (int i = 0; i < count; i++) {
                values[i] = min + step * i;
            }
            return values;
        }
        // Unlike the real axis, the step is not rounded to a tidy number: 0 to 11 with six labels
        // steps by about 1.83.
        float step = Math.max(range / count, granularity);
        int n = step > 0 ? (int) Math.floor(range / step + 1e-4f) : 0;
        if (!centerAxisLabels) {
            n++;
        }
        float[] values = new float[Math.max(n, 0)];
        for (int i = 0; i < values.length; i++) {
            values[i] = min + step * i;
        }
        return values;
    }
}
