/*
 * Stand-in for MPAndroidChart's BarChart (MPAndroidChart is not served): a view that draws the
 * bar series it is given, with a value axis on the left (and right), the x axis labels below,
 * grid and axis lines, and the bars rising over animateY's duration. It takes no touches: drag,
 * scale, highlight and marker settings are only kept.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {

    private BarData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private MarkerView marker;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean highlightFullBar;
    private boolean drawBarShadow;
    private boolean drawGridBackground;
    private boolean fitBars;
    private boolean clipValuesToContent;
    private float phaseY = 1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public BarData getBarData() {
        return data;
    }

    /** Call after the entries of the data changed. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        // Redraws at once; the real chart also wants a call to invalidate().
        invalidate();
    }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        data.groupBars(fromX, groupSpace, barSpace);
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    /** Draws a full-height shadow behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Without a set x range, widens it by half a bar each side so the outer bars show whole. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    /** Keeps the value texts inside the bars' area. */
    public void setClipValuesToContent(boolean enabled) {
        clipValuesToContent = enabled;
    }

    /** Bars grow from the bottom to their height over the given time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            phaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float pad = 8f * density;
        if (data == null) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(12f * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }

        float yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : Math.min(0f, data.getYMin());
        float yMax = axisLeft.isAxisMaxCustom() ? axisLeft.getAxisMaximum() : data.getYMax() * 1.1f;
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        float half = fitBars ? data.getBarWidth() / 2f : 0f;
        float xMin = xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : data.getXMin() - half;
        float xMax = xAxis.isAxisMaxCustom() ? xAxis.getAxisMaximum() : data.getXMax() + half;
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }

        float[] yValues = axisLeft.computeLabelValues(yMin, yMax);
        content.set(pad + labelWidth(axisLeft, yValues, density), pad,
                getWidth() - pad - labelWidth(axisRight, yValues, density),
                getHeight() - pad - (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()
                        ? (xAxis.getTextSize() + 4f) * density : 0f));
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }

        drawValueAxis(canvas, axisLeft, yValues, yMin, yMax, density, true);
        // The right axis repeats the left axis's range and labels; the real chart computes each
        // axis on its own.
        drawValueAxis(canvas, axisRight, yValues, yMin, yMax, density, false);
        drawXAxis(canvas, xMin, xMax, density);

        float barWidth = data.getBarWidth();
        float base = pixelY(Math.max(yMin, 0f), yMin, yMax);
        paint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float left = pixelX(entry.getX() - barWidth / 2f, xMin, xMax);
                float right = pixelX(entry.getX() + barWidth / 2f, xMin, xMax);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                float top = pixelY(entry.getY() * phaseY, yMin, yMax);
                paint.setColor(set.getColor());
                canvas.drawRect(left, Math.min(top, base), right, Math.max(top, base), paint);
                if (set.isDrawValuesEnabled()) {
                    canvas.save();
                    if (clipValuesToContent) {
                        canvas.clipRect(content);
                    }
                    paint.setColor(data.getValueTextColor());
                    paint.setTextSize(data.getValueTextSize() * density);
                    paint.setTextAlign(Paint.Align.CENTER);
                    // Uses the left axis's formatter; the real chart formats bar values with the
                    // data set's value formatter.
                    canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(entry.getY(), axisLeft),
                            (left + right) / 2f, Math.min(top, base) - 2f * density, paint);
                    canvas.restore();
                }
            }
        }
    }

    private float labelWidth(YAxis axis, float[] values, float density) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        paint.setTextSize(axis.getTextSize() * density);
        float width = 0f;
        for (float value : values) {
            width = Math.max(width, paint.measureText(axis.getValueFormatter().getFormattedValue(value, axis)));
        }
        return width + 4f * density;
    }

    private void drawValueAxis(Canvas canvas, YAxis axis, float[] values, float yMin, float yMax,
                               float density, boolean leftSide) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setStrokeWidth(density);
        for (float value : values) {
            float y = pixelY(value, yMin, yMax);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                drawLabel(canvas, axis, axis.getValueFormatter().getFormattedValue(value, axis),
                        leftSide ? content.left - 2f * density : content.right + 2f * density,
                        y + axis.getTextSize() * density / 3f, density,
                        leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(axis.getAxisLineColor());
            float x = leftSide ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, float xMin, float xMax, float density) {
        if (!xAxis.isEnabled()) {
            return;
        }
        paint.setStrokeWidth(density);
        float[] values = xAxis.computeLabelValues(xMin, xMax);
        float step = values.length > 1 ? values[1] - values[0] : xMax - xMin;
        for (float value : values) {
            float x = pixelX(xAxis.isCenterAxisLabelsEnabled() ? value + step / 2f : value, xMin, xMax);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                drawLabel(canvas, xAxis, xAxis.getValueFormatter().getFormattedValue(value, xAxis),
                        x, content.bottom + (xAxis.getTextSize() + 2f) * density, density, Paint.Align.CENTER);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
    }

    private void drawLabel(Canvas canvas, AxisBase axis, String text, float x, float y, float density,
                           Paint.Align align) {
        paint.setColor(axis.getTextColor());
        paint.setTextSize(axis.getTextSize() * density);
        paint.setTextAlign(align);
        canvas.drawText(text, x, y, paint);
    }

    private float pixelX(float x, float xMin, float xMax) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float pixelY(float y, float yMin, float yMax) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }
}
