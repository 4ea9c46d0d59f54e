package unnamed;

import android.animation.TypeEvaluator;

import com.norretor.wifibooster.views.WifiWaveView;

/**
 * Drives WifiWaveView's wave cycle: each frame moves the phase from 0 to one wave interval and
 * redraws.
 */
public class WavePhaseEvaluator implements TypeEvaluator<Object> {

    final WifiWaveView waveView;
    final float interval;

    public WavePhaseEvaluator(WifiWaveView waveView, float interval) {
        this.waveView = waveView;
        this.interval = interval;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // For example, fraction 0.5 with an interval of 40 gives a phase of 20.
        WifiWaveView.setPhase(waveView, fraction * interval);
        WifiWaveView.getInnerView(waveView).invalidate();
        // The start value is returned unchanged; the phase set above is the whole effect.
        return startValue;
    }
}
