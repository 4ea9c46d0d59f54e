package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.norretor.wifibooster.views.WifiWaveView;

/**
 * Starts WifiWaveView's endless wave cycle once the opening has played.
 */
public class ExpandListener extends AnimatorListenerAdapter {

    final WifiWaveView waveView;

    public ExpandListener(WifiWaveView waveView) {
        this.waveView = waveView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This also runs after a cancel, since cancelling an Animator calls onAnimationEnd after
        // onAnimationCancel.
        WifiWaveView.runWaveAnimator(waveView);
    }
}
