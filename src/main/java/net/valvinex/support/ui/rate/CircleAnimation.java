/*
 * Draws one stroked, round-capped circle that shrinks, thins and flashes in and out over 480 ms.
 * onMeasure derives the radius range from the measured width. start() turns that range into three
 * animators whose listeners write radius, stroke width and alpha into fields that onDraw reads.
 * Only the radius listener requests a redraw, so the other two values appear on the frames it
 * triggers. start() should run after the view has been measured, because the radius range is
 * captured when the animators are first built.
 */
package net.valvinex.support.ui.rate;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

public class CircleAnimation extends View {

    private float radius;
    private float strokeWidth;
    private float alphaFraction;
    private int viewWidth;
    private int viewHeight;
    private float minRadius;
    private float maxRadius;
    private ValueAnimator radiusAnimator;
    private ValueAnimator strokeAnimator;
    private ValueAnimator alphaAnimator;
    private Paint paint = new Paint();

    public CircleAnimation(Context context) {
        this(context, null);
    }

    public CircleAnimation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.asr_star_selected));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        maxRadius = viewWidth / 2f;
        // The minimum radius is 0.3125 of the maximum, truncated to a whole number; for a width of
        // 160 px the maximum is 80 and the minimum is 25.
        minRadius = (int) (maxRadius * 0.3125f);

        setMeasuredDimension(viewWidth, viewHeight);
    }

    public final void start() {
        // The animators are built once and then reused, so later starts keep the radius range from
        // the first call even if the view is measured again.
        if (radiusAnimator == null) {
            radiusAnimator = ValueAnimator.ofFloat(maxRadius, minRadius);
            radiusAnimator.setDuration(480);
            radiusAnimator.setInterpolator(new DecelerateInterpolator());
            radiusAnimator.addUpdateListener(this::updateRadius);

            strokeAnimator = ValueAnimator.ofFloat(6, 3);
            strokeAnimator.setDuration(480);
            strokeAnimator.setInterpolator(new LinearInterpolator());
            strokeAnimator.addUpdateListener(this::updateStrokeWidth);

            // Three values are spread evenly over the duration, so the value climbs 0 to 120 in
            // the first 240 ms and 120 to 480 in the last 240 ms; updateAlpha maps the first half
            // to fading in and the second to fading out.
            alphaAnimator = ValueAnimator.ofFloat(0f, 120f, 480f);
            alphaAnimator.setDuration(480);
            alphaAnimator.setInterpolator(new LinearInterpolator());
            alphaAnimator.addUpdateListener(this::updateAlpha);
        }
        radiusAnimator.start();
        strokeAnimator.start();
        alphaAnimator.start();
    }

    private void updateRadius(ValueAnimator valueAnimator) {
        radius = (float) valueAnimator.getAnimatedValue();
        invalidate();
    }

    private void updateStrokeWidth(ValueAnimator valueAnimator) {
        // No invalidate here; the new stroke width is drawn when the radius listener next redraws.
        strokeWidth = (float) valueAnimator.getAnimatedValue();
    }

    private void updateAlpha(ValueAnimator valueAnimator) {
        float animatedValue = ((Float) valueAnimator.getAnimatedValue());

        if (animatedValue <= 120) {
            alphaFraction = animatedValue / 120f;
        }
        // Example: a value of 300 gives 1 - 180/360 = 0.5; the end value 480 gives 0, so the
        // circle becomes fully transparent.
        if (animatedValue > 120) {
            alphaFraction = 1f - ((animatedValue - 120f) / 360f);
        }
    }

    /**
     * end() jumps each animator to its final value and fires its listeners, so the circle ends at
     * the minimum radius with zero alpha and is drawn invisible.
     */
    public final void stop() {
        if (radiusAnimator != null) {
            radiusAnimator.end();
        }
        if (strokeAnimator != null) {
            strokeAnimator.end();
        }
        if (radiusAnimator != null) {
            alphaAnimator.end();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setStrokeWidth(strokeWidth);
        // The 0..1 fraction is scaled to Paint's 0..255 alpha range.
        paint.setAlpha((int) (alphaFraction * 255));

        // The circle is centered horizontally and its center sits two thirds of the way down the
        // view.
        canvas.drawCircle(viewWidth / 2, (float) (viewHeight / 1.5), radius, paint);
    }
}
