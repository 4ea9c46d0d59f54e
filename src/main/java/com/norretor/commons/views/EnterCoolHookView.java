package com.norretor.commons.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/**
 * Done mark: when made visible it draws a circle and then a check mark inside it, and tells its
 * listener when the drawing has ended.
 */
public class EnterCoolHookView extends View {

    public interface EnterCoolHookViewListener {
        void onAnimationEnd();
    }

    private final Paint paint = new Paint();
    private EnterCoolHookViewListener listener;
    private ValueAnimator animator;
    // 0 to 1: the first half draws the circle, the second the check mark.
    private float progress;

    public EnterCoolHookView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor("#0181FC"));
        // Six density-independent pixels: 18 px at density 3.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setEnterCoolHookViewListener(EnterCoolHookViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The drawing plays only once per view; making it visible again does not restart it.
        if (visibility == VISIBLE && animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            // 500 ms for the circle, 500 ms for the check mark.
            animator.setDuration(1000);
            animator.addUpdateListener(animation -> {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                }
            });
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Listeners go first, because cancel() also ends the animation and would call
            // onAnimationEnd for a detached view.
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The smaller side, so the circle fits both ways.
        float size = Math.min(getWidth(), getHeight());
        float inset = paint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is centred on the path; the inset keeps it inside the view. Example: 100 px
        // and an 18 px stroke give r = 32.
        float r = size / 2f - inset;
        // Starts at the top; at progress 0.25 the sweep is 180 degrees.
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, -90, 360 * Math.min(1f, progress * 2), false, paint);
        if (progress > 0.5f) {
            Path hook = new Path();
            hook.moveTo(cx - r * 0.5f, cy);
            hook.lineTo(cx - r * 0.1f, cy + r * 0.4f);
            hook.lineTo(cx + r * 0.5f, cy - r * 0.35f);
            PathMeasure measure = new PathMeasure(hook, false);
            Path drawn = new Path();
            // At progress 0.75 half of the check mark's length is drawn.
            measure.getSegment(0, measure.getLength() * (progress - 0.5f) * 2, drawn, true);
            canvas.drawPath(drawn, paint);
        }
    }
}
