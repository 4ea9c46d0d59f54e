package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.norretor.wifibooster.views.WifiWaveView;

/**
 * Draws WifiWaveView's waves: each wave is a 90 degree sector opening upward (the Wi-Fi sign),
 * widened by the current phase.
 */
public class WaveInnerView extends View {

    final WifiWaveView waveView;
    private final RectF bounds = new RectF();

    public WaveInnerView(WifiWaveView waveView, Context context) {
        super(context);
        this.waveView = waveView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!WifiWaveView.isVisible(waveView)) {
            return;
        }
        RectF[] waves = WifiWaveView.getWaveBounds(waveView);
        Paint[] paints = WifiWaveView.getWavePaints(waveView);
        float phase = WifiWaveView.getPhase(waveView);
        // Drawn from the outermost so the inner, more opaque waves lie on top.
        for (int i = waves.length - 1; i >= 0; i--) {
            if (waves[i] == null) {
                continue;
            }
            bounds.set(waves[i]);
            // Negative insets grow the rectangle by phase on every side; for example, phase 10
            // turns a 100 by 100 box into 120 by 120.
            bounds.inset(-phase, -phase);
            // Android angles run clockwise from three o'clock, so 225 plus a 90 degree sweep spans
            // upper left to upper right. true joins the centre, drawing a wedge.
            canvas.drawArc(bounds, 225, 90, true, paints[i]);
        }
    }
}
