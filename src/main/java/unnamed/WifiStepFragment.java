package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdView;
import com.dalvetix.speedspotapi.SpeedTestAPI;
import com.norretor.wifibooster.R;
import com.norretor.wifibooster.WifiBoosterActivity;
import com.norretor.wifibooster.views.DashboardView;
import com.norretor.wifibooster.views.FastScanView;
import com.norretor.wifibooster.views.WifiWaveView;

/**
 * One step of WifiBoosterActivity. Step 1 checks the current Wi-Fi's security behind the scan
 * animation, step 2 boosts behind the wave animation, step 3 measures the download speed on the
 * gauge (with the launcher's native ad); each tells its callback when done.
 */
public class WifiStepFragment extends Fragment {

    // How long the scan and the boost animations play; the verdict stays a second after the scan.
    private static final long STEP_MILLIS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private WifiBoosterActivity activity;
    private int step;
    private WifiStepCallback callback;
    private SpeedTestAPI speedTestApi;
    private DashboardView dashboardView;
    private boolean speedMeasured;

    /**
     * Must be called before the view is created. Any step other than 1 or 2 runs the speed test.
     */
    public void setup(WifiBoosterActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    public void setCallback(WifiStepCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_wifi_step, container, false);
        TextView statusView = view.findViewById(R.id.tv_wifi_step_status);
        FastScanView scanView = view.findViewById(R.id.wifi_step_scan);
        WifiWaveView waveView = view.findViewById(R.id.wifi_step_wave);
        dashboardView = view.findViewById(R.id.wifi_step_dashboard);
        // Only this step's animation stays: a hidden scan view would still sweep without end.
        View[] stepViews = {scanView, waveView, dashboardView};
        for (int i = 0; i < stepViews.length; i++) {
            // step - 1 indexes stepViews, so their order must stay scan, wave, dashboard, matching
            // steps 1 to 3.
            if (i != step - 1) {
                view.removeView(stepViews[i]);
            }
        }
        if (step == 1) {
            statusView.setText(R.string.security_test);
            // The check runs at once, on the main thread. WifiData must already be set by the
            // launcher, or the next line throws.
            boolean secure = new WifiScanner(activity).isSecure();
            WifiData.getInstance().setSecure(secure);
            // Timeline: the verdict shows at 3 seconds and the callback runs at 4 seconds.
            handler.postDelayed(() -> {
                scanView.stopScan();
                statusView.setText(secure ? R.string.secure_network : R.string.unsecure_network);
                handler.postDelayed(() -> callback.onFirstStepDone(), 1000);
            }, STEP_MILLIS);
        } else if (step == 2) {
            statusView.setText(R.string.wifi_acceleration);
            // The waves are laid out from the measured size, so they start after the first layout.
            waveView.post(waveView::startAnimating);
            handler.postDelayed(() -> {
                // The boosted flag is set before the callback, so the next step already sees it.
                WifiBoosterActivity.setBoosted(activity, true);
                callback.onSecondStepDone();
            }, STEP_MILLIS);
        } else {
            dashboardView.startAnimating();
            statusView.setText(R.string.speed_test);
            loadNativeAd(view.findViewById(R.id.wifi_step_ad));
            speedTestApi = new SpeedTestAPI(activity, new SpeedStepListener(this));
            speedTestApi.startSpeedTest();
        }
        return view;
    }

    private void loadNativeAd(MatrixNativeAdView adView) {
        WifiData data = WifiData.getInstance();
        OptimizeAdOptions options = data.getAdOptions();
        // No ad is shown unless ads are on and the launcher supplied a native ad builder.
        if (!data.isShowAds() || options == null || options.getNativeAdBuilder() == null) {
            return;
        }
        adView.setVisibility(View.VISIBLE);
        MatrixNativeAd.Builder builder = options.getNativeAdBuilder();
        builder.setAdView(adView, options.getAdViewCallback()).build().load();
    }

    /**
     * Live download speed in megabits per second, shown on the gauge in bytes per second.
     */
    void showSpeed(float megabits) {
        if (dashboardView != null) {
            // 1 Mbit/s is 1,000,000 bits over 8, which is 125,000 bytes per second; for example, 8
            // Mbit/s shows as 1,000,000.
            dashboardView.setProgrsee(megabits * 125000f);
        }
    }

    /**
     * Ends the speed step with the measured download speed (0 when the test failed); the upload
     * phase is not needed and is stopped.
     */
    void onSpeedMeasured(float megabits) {
        // Only the first result counts; later or late results, including those after the view is
        // destroyed, do nothing.
        if (speedMeasured) {
            return;
        }
        speedMeasured = true;
        showSpeed(megabits);
        // The stored result is in bytes per second, the same scale as the gauge.
        OptimizeLauncher.setSpeedTestResult(new OptimizeLauncher.SpeedTestResult(megabits * 125000f));
        if (megabits > 0) {
            speedTestApi.stopSpeedTest();
        }
        // The callback only runs while the fragment is still attached.
        if (isAdded()) {
            callback.onThirdStepDone();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending step timers so no callback fires after the view is gone.
        handler.removeCallbacksAndMessages(null);
        if (speedTestApi != null && !speedMeasured) {
            // Marked as measured so a result arriving after the stop is ignored.
            speedMeasured = true;
            speedTestApi.stopSpeedTest();
        }
    }
}
