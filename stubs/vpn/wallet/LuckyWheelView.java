/*
 * Stand-in for the lucky wheel library's view (not served): a wheel of the given slices, each
 * drawn in its colour with its label, that turns the given number of rounds and stops with the
 * target slice at the top pointer, then reports that slice's index to the listener.
 */
package vpn.wallet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class LuckyWheelView extends View {

    public interface LuckyRoundItemSelectedListener {
        void onItemSelected(int index);
    }

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private List<WheelItem> items = new ArrayList<>();
    private int round = 5;
    private LuckyRoundItemSelectedListener listener;
    private boolean spinning;

    public LuckyWheelView(Context context) {
        super(context);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<WheelItem> items) {
        this.items = items;
        invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Turns clockwise for the set rounds and stops with the middle of the target slice under the
     * pointer at the top. A spin already running is not interrupted.
     */
    public void startLuckyWheelWithTargetIndex(final int index) {
        if (spinning || items.isEmpty()) return;
        spinning = true;
        float sweep = 360f / items.size();
        // Slice i is drawn from -90 + i * sweep, so turning by this much brings its middle to -90.
        float stop = 360f - (index * sweep + sweep / 2f);
        setRotation(getRotation() % 360f);
        float target = round * 360f + stop;
        animate().rotation(target)
                .setDuration(round * 400L)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animate().setListener(null);
                        spinning = false;
                        if (listener != null) {
                            listener.onItemSelected(index);
                        }
                    }
                })
                .start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) return;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        bounds.set(left, top, left + size, top + size);
        float sweep = 360f / items.size();
        float radius = size / 2f;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(radius / 6f);
        for (int i = 0; i < items.size(); i++) {
            WheelItem item = items.get(i);
            float start = -90f + i * sweep;
            slicePaint.setColor(item.backgroundColor);
            canvas.drawArc(bounds, start, sweep, true, slicePaint);
            double middle = Math.toRadians(start + sweep / 2f);
            float x = bounds.centerX() + (float) (Math.cos(middle) * radius * 0.65);
            float y = bounds.centerY() + (float) (Math.sin(middle) * radius * 0.65);
            textPaint.setColor(item.textColor);
            canvas.drawText(item.label == null ? "" : item.label, x, y, textPaint);
        }
    }
}
