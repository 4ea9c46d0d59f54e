package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.norretor.wifibooster.views.FastScanView;

/**
 * Starts the scan bar's next sweep while FastScanView scans; once stopped, asks its handler to
 * settle the bar.
 */
public class ScanAnimatorListener extends AnimatorListenerAdapter {

    final FastScanView scanView;

    public ScanAnimatorListener(FastScanView scanView) {
        this.scanView = scanView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Restarting the same animator repeats the sweep from 0; once scanning stops, message 1
        // settles the bar at the bottom.
        if (scanView.scanning) {
            animation.start();
        } else {
            FastScanView.getScanHandler(scanView).sendEmptyMessage(1);
        }
    }
}
