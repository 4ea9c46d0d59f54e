/*
 * Draws a gauge: a needle triangle at angle degree with a hub circle, tick labels along an arc of
 * maxDegree degrees, and two arcs that meet at the needle. onMeasure fixes the centre and arc
 * bounds that onDraw uses. setProgrsee turns a value into a needle angle, linear across the first
 * slice and logarithmic after it. The progress field, set through the static setProgress, hides
 * tick labels and shortens the outer arc. The three insets shrink the needle and hub and are read
 * and written through static accessors.
 */
package com.norretor.wifibooster.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import unnamed.DashboardAnimator;
import unnamed.DataFormatter;

public class DashboardView extends View {

    private Context context;

    RectF arcBounds;

    private float progress;

    private int textColor;

    private int innerProgressColor;

    private int outerProgressColor;

    private int clockwiseColor;

    private boolean visible;

    private long maxSize;

    private Paint paint = new Paint();

    private float density;

    private float degree;

    private float circleInset;

    private float arrowInset;

    private float tipInset;

    private float measuredWidth;

    private long value;

    int centerX;
    int centerY;
    private float size;

    private int maxDegree = 270;
    int sliceCount = 9;

    public DashboardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Canvas angles run clockwise from the positive x axis, so 270 points straight up; with
        // maxDegree 270 the scale starts at 135 (lower left) and ends at 405 (lower right).
        degree = 270 - maxDegree / 2;
        // 50 << 20 is 52,428,800, the value at the far end of the scale.
        maxSize = 50 << 20;
        progress = maxDegree;
        visible = true;
        textColor = Color.parseColor("#868686");
        clockwiseColor = Color.parseColor("#0181FC");
        innerProgressColor = Color.parseColor("#0181FC");
        outerProgressColor = Color.parseColor("#ABD5FD");
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        density = displayMetrics.density;
        // Fixed 230dp height; onMeasure places the centre at half of it rather than at half the
        // measured height.
        size = 230f * density;
        this.context = context;
        // The initial insets equal the base lengths in onDraw, so the needle and hub start with
        // radius 0 until the insets are lowered.
        arrowInset = 50 * density;
        circleInset = 7 * density;
        tipInset = 3 * density;
    }

    public void startAnimating() {
        DashboardAnimator animator = new DashboardAnimator(this);
        animator.start();
    }

    /**
     * Each branch gives the same result as centerX + cos(angle) * r, centerY + sin(angle) * r in
     * screen coordinates where y grows downward, e.g. 90 gives (centerX, centerY + r), below the
     * centre; angles of 360 or more use the last branch, which still holds.
     */
    public float[] pointOnArc(int r, float angle) {
        float[] result = new float[2];
        double radian = Math.toRadians(angle);

        if (angle < 90) {
            result[0] = (float) (centerX + Math.cos(radian) * r);
            result[1] = (float) (centerY + Math.sin(radian) * r);
        } else if (angle == 90) {
            result[0] = centerX;
            result[1] = centerY + r;
        } else if (angle > 90 && angle < 180) {
            radian = (180 - angle) * Math.PI / 180;
            result[0] = (float) (centerX - Math.cos(radian) * r);
            result[1] = (float) (centerY + Math.sin(radian) * r);
        } else if (angle == 180) {
            result[0] = centerX - r;
            result[1] = centerY;
        } else if (angle > 180 && angle < 270) {
            radian = (angle - 180) * Math.PI / 180;
            result[0] = (float) (centerX - Math.cos(radian) * r);
            result[1] = (float) (centerY - Math.sin(radian) * r);
        } else if (angle == 270) {
            result[0] = centerX;
            result[1] = centerY - r;
        } else {
            radian = (360 - angle) * Math.PI / 180;
            result[0] = (float) (centerX + Math.cos(radian) * r);
            result[1] = (float) (centerY - Math.sin(radian) * r);
        }

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!visible) {
            return;
        }
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        // Integer division: 270 / 9 gives 30 degrees per slice, and a remainder would be dropped.
        float slice = maxDegree / sliceCount;

        paint.setTextSize(16 * density);
        if (value > 0) {
            // The formatted value is drawn only once setProgrsee has stored a positive value.
            canvas.drawText(DataFormatter.formatValue(value), centerX, 200 * density, paint);
        }

        paint.setColor(clockwiseColor);
        Path path = new Path();

        // The base corners sit at 90 degrees either side of the needle direction, and the tip
        // points along it.
        float[] points = pointOnArc((int) (4 * density - tipInset), degree + 90);
        path.moveTo(points[0], points[1]);

        points = pointOnArc((int) (50 * density - arrowInset), degree);
        path.lineTo(points[0], points[1]);

        points = pointOnArc((int) (4 * density - tipInset), degree - 90);
        path.lineTo(points[0], points[1]);

        path.close();
        canvas.drawPath(path, paint);

        canvas.drawCircle(centerX, centerY, 7 * density - circleInset, paint);

        paint.setStrokeWidth(2 * density);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(8 * density);
        paint.setColor(innerProgressColor);
        // Label i sits at 135 + 30 * i on an 80dp radius and reads maxSize >> (9 - i), e.g.
        // 204,800 at i = 1 and maxSize at i = 9, with 0 at i = 0. A label shows only while
        // progress is below (9 - i) * 30: at progress 270 none show, and at 0 labels 0 to 8 show,
        // while label 9 would need progress below zero.
        for (int i = 0; i <= sliceCount; i++) {
            if (progress < (sliceCount - i) * slice) {
                float[] p = pointOnArc((int) (80 * density), 270 + i * slice - maxDegree / 2);
                canvas.drawText(DataFormatter.formatTick(i == 0 ? 0 : maxSize >> sliceCount - i), p[0], p[1], paint);
            }
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * density);
        // The inner arc runs from the scale start to the needle: its sweep of 135 + (degree - 270)
        // is degree - 135.
        canvas.drawArc(arcBounds, 270 - maxDegree / 2, maxDegree / 2 + (degree - 270), false, paint);

        paint.setColor(outerProgressColor);
        // The outer arc runs from the needle with sweep 405 - degree - progress, e.g. degree 225
        // and progress 0 give 180, reaching the scale end; a larger progress shortens it from the
        // end.
        canvas.drawArc(arcBounds, degree, maxDegree / 2 - degree + 270 - progress, false, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();

        centerX = (int) (measuredWidth / 2f);
        centerY = (int) (size / 2);

        // A 192dp square, so the arc has a 96dp radius around (centerX, centerY) when centerY is
        // 115dp.
        arcBounds = new RectF(measuredWidth / 2 - 96 * density, 19 * density, measuredWidth / 2 + 96 * density,
                211 * density);
    }

    public void setClockwiseColor(int color) {
        clockwiseColor = color;
    }

    public void setDegree(float degree) {
        // Takes an angle measured from the scale start, so 0 puts the needle at 135.
        this.degree = degree + 270 - maxDegree / 2;
        this.postInvalidate();
    }

    public void setInnerProgressColor(int color) {
        innerProgressColor = color;
    }

    public void setMaxDegree(int degree) {
        maxDegree = degree;
        // Changing the sweep puts the needle back at the start of the new scale.
        this.degree = 270 - maxDegree / 2;
        try {
            invalidate();
        } catch (Exception e) {
            // If invalidate throws, the redraw is posted instead.
            postInvalidate();
        }
    }

    public void setMaxSize(long max) {
        maxSize = max;
        try {
            invalidate();
        } catch (Exception e) {
            postInvalidate();
        }
    }

    public void setOuterProgressColor(int color) {
        outerProgressColor = color;
    }

    /**
     * Stores the raw value for the text, but leaves the progress field alone.
     */
    public void setProgrsee(float progress) {
        value = (long) progress;
        float percent;
        // Above the first tick (maxSize >> 8 = 204,800) the fraction is ln(v / 102,400) / ln(512),
        // so each doubling moves one 30-degree slice; 204,800 gives 1/9 in both branches, so the
        // two halves meet.
        if (progress > maxSize >> (sliceCount - 1)) {
            percent = (float) ((Math.log(progress) - Math.log(maxSize >> sliceCount)) / (Math.log(maxSize) - Math
                    .log(maxSize >> sliceCount)));
        } else {
            // Linear across the first slice: 102,400 gives 1/18 of the scale, or 15 degrees.
            percent = (progress + 0f) / (maxSize >> (sliceCount - 1)) / sliceCount;
        }
        // Values above maxSize give a fraction over 1, which carries the needle past the scale
        // end.
        degree = 270 + percent * maxDegree - maxDegree / 2;
        this.postInvalidate();
    }

    public void setSliceCount(int count) {
        // Affects tick spacing, labels and the value mapping on the next draw.
        sliceCount = count;
        this.postInvalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setVisible(boolean b) {
        visible = b;
    }

    public static float setCircleInset(DashboardView dashboardView, float circleInset) {
        dashboardView.circleInset = circleInset;
        return dashboardView.circleInset;
    }

    public static float setArrowInset(DashboardView dashboardView, float arrowInset) {
        dashboardView.arrowInset = arrowInset;
        return dashboardView.arrowInset;
    }

    public static float setTipInset(DashboardView dashboardView, float tipInset) {
        dashboardView.tipInset = tipInset;
        return dashboardView.tipInset;
    }

    public static float setProgress(DashboardView dashboardView, float progress) {
        dashboardView.progress = progress;
        return dashboardView.progress;
    }

    public static float getCircleInset(DashboardView dashboardView) {
        return dashboardView.circleInset;
    }

    public static float getArrowInset(DashboardView dashboardView) {
        return dashboardView.arrowInset;
    }

    public static float getTipInset(DashboardView dashboardView) {
        return dashboardView.tipInset;
    }

    public static float getProgress(DashboardView dashboardView) {
        return dashboardView.progress;
    }
}
