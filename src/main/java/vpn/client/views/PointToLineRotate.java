/*
 * Draws one animated arc inside the view's bounds. Two one-second linear animators drive it: one
 * moves the arc's start angle from 0 to 360 degrees, and the other varies its length. The first
 * onDraw creates and starts both animators, and onDraw keeps invalidating while either one runs.
 * startAnimations also posts a RestartAnimationRunnable for this view, delayed by the rotate
 * duration.
 */
package vpn.client.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;
import unnamed.RestartAnimationRunnable;
import vpn.client.R;

public class PointToLineRotate extends View {
    private Paint paint;
    private float startAngle = (float) Math.PI;
    private float sweepStart = 0f;
    private float sweepAngle = 0f;
    private ValueAnimator sweepAnimator;
    private ValueAnimator rotateAnimator;
    private float rotation = 0f;
    private int strokeWidth = 8;

    /**
     * Static entry that calls the private startAnimations on the given view.
     */
    public static void restartAnimations(PointToLineRotate animated) {
        animated.startAnimations();
    }

    public PointToLineRotate(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(ContextCompat.getColor(context, R.color.point_line));
    }

    private void startAnimations() {
        // The first call creates the animators, and the create methods start them. Later calls
        // restart the existing animators.
        if (rotateAnimator == null) {
            rotateAnimator = createRotateAnimator(0, 360);
        } else {
            rotateAnimator.start();
        }

        if (sweepAnimator == null)
            sweepAnimator = createSweepAnimator(30, 60, 120, 90, 60, 30);
        else {
            sweepAnimator.start();
        }

        // The delay is the rotate animator's 1000 ms duration, taken after the animator exists.
        postDelayed(new RestartAnimationRunnable(this), rotateAnimator.getDuration());
    }

    /**
     * Arc length moves through 30, 60, 120, 90, 60 and 30 degrees, spread evenly over one second.
     */
    private ValueAnimator createSweepAnimator(float... values) {
        ValueAnimator animator = ValueAnimator.ofFloat(values);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
        animator.start();
        return animator;
    }

    private ValueAnimator createRotateAnimator(float... values) {
        ValueAnimator animator = ValueAnimator.ofFloat(values);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
        animator.start();
        return animator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        RectF rectF = new RectF();

        // Insets the oval by half the stroke (8 / 2 = 4 px) so the stroke stays inside the view's
        // edges.
        rectF.set(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2);

        // Animators are created lazily here, so the animated values read below always come from
        // existing animators.
        if (rotateAnimator == null) {
            startAnimations();
        }
        // The sweep is negated, so the arc runs counter-clockwise from the rotating start angle.
        sweepAngle = -(float) sweepAnimator.getAnimatedValue();
        sweepStart = (float) rotateAnimator.getAnimatedValue();
        canvas.drawArc(rectF, sweepStart, sweepAngle, false, paint);
        // Redraws are requested only while an animator runs, so the arc stays still between runs.
        if (sweepAnimator.isRunning() || rotateAnimator.isRunning()) {
            invalidate();
        }
    }

}
