package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.norretor.wifibooster.views.FastScanView;

/**
 * FastScanView's handler: message 1 (scan stopped) leaves the bar at the bottom, the panel fully
 * scanned.
 */
public class ScanHandler extends Handler {

    final FastScanView scanView;

    public ScanHandler(FastScanView scanView) {
        // Bound to the main looper, so the bar changes on the UI thread whichever thread sends.
        super(Looper.getMainLooper());
        this.scanView = scanView;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes other than 1 are ignored.
        if (msg.what != 1) {
            return;
        }
        ScanBar bar = FastScanView.getScanBar(scanView);
        if (bar != null) {
            bar.rate = 1f;
            bar.invalidate();
        }
    }
}
