package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.norretor.wifibooster.views.FastScanView;

/**
 * FastScanView's inner panel: draws the scan icon and sweeps the scan bar from top to bottom while
 * the view is scanning. rate is the bar's place, 0 at the top and 1 at the bottom.
 */
public class ScanBar extends View {

    final FastScanView scanView;
    private final int barHeight;
    public float rate;
    private ValueAnimator sweep;

    /**
     * barHeight is the height argument, the range rate is scaled over.
     */
    public ScanBar(FastScanView scanView, Context context, int width, int height) {
        super(context);
        this.scanView = scanView;
        barHeight = height;
    }

    /**
     * Rate 0.25 with a bar height of 400 gives a top of 100; the cast truncates.
     */
    public int getBarTop() {
        return (int) (rate * barHeight);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view attached while not scanning gets no sweep.
        if (!scanView.scanning) {
            return;
        }
        // Each sweep takes 1.2 s; the listener starts the next one while the view still scans.
        sweep = ValueAnimator.ofFloat(0f, 1f);
        sweep.setDuration(1200);
        sweep.addUpdateListener(animation -> {
            rate = (float) animation.getAnimatedValue();
            invalidate();
        });
        sweep.addListener(FastScanView.getAnimatorListener(scanView));
        sweep.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Listeners go first because cancel also ends the animator, which would restart the sweep
        // or message the handler after detach.
        if (sweep != null) {
            sweep.removeAllListeners();
            sweep.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable icon = FastScanView.getScanIcon(scanView);
        // Without an icon the panel draws nothing; the icon is stretched over the whole panel.
        if (icon != null) {
            icon.setBounds(0, 0, getWidth(), getHeight());
            icon.draw(canvas);
        }
    }
}
