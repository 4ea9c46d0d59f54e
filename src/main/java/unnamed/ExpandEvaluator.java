package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Color;
import android.graphics.Paint;

import com.norretor.wifibooster.views.WifiWaveView;

/**
 * WifiWaveView's opening: the waves fade in to their alpha (1 - i/4 of full for wave i) in the
 * view's colour.
 */
public class ExpandEvaluator implements TypeEvaluator<Object> {

    final WifiWaveView waveView;

    public ExpandEvaluator(WifiWaveView waveView) {
        this.waveView = waveView;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Paint[] paints = WifiWaveView.getWavePaints(waveView);
        for (int i = 0; i < paints.length; i++) {
            // With four waves at fraction 1, the alphas are 255, 191, 127 and 63. At 0.5 they are
            // half that.
            int alpha = (int) (fraction * (paints.length - i) * 255 / paints.length);
            paints[i].setColor(Color.argb(alpha, WifiWaveView.getRed(waveView), WifiWaveView.getGreen(waveView),
                    WifiWaveView.getBlue(waveView)));
        }
        WifiWaveView.getInnerView(waveView).invalidate();
        // The returned value is unused. The effect is the recoloured paints.
        return startValue;
    }
}
