package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norretor.wifibooster.WifiBoosterActivity;

/**
 * Starts WifiBoosterActivity: builder().setType(...)...start(context). The type is the booster's
 * mode (0 all steps, 1 security check, 2 boost, 3 speed test). The speed step leaves its result in
 * getSpeedTestResult().
 */
public class OptimizeLauncher {

    /**
     * Starts at 0 so a read before any speed test gets the "did not run" value instead of null.
     */
    private static SpeedTestResult speedTestResult = new SpeedTestResult(0f);

    /**
     * Called when the booster's done view has played, with the booster activity; clean is the
     * security step's verdict (false when it did not run) and isFirstClick tells that the steps
     * ran rather than being skipped after a recent boost.
     */
    public interface OnFinishListener {
        void onFinish(Activity activity, boolean clean, boolean isFirstClick);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static SpeedTestResult getSpeedTestResult() {
        return speedTestResult;
    }

    /**
     * Package-private, so only this package records a result; each call replaces the previous one
     * outright.
     */
    static void setSpeedTestResult(SpeedTestResult result) {
        speedTestResult = result;
    }

    /**
     * Download speed in bytes per second; 0 when the test failed or did not run.
     */
    public static class SpeedTestResult {

        private final float downloadSpeed;

        public SpeedTestResult(float downloadSpeed) {
            this.downloadSpeed = downloadSpeed;
        }

        public float getDownloadSpeed() {
            return downloadSpeed;
        }
    }

    public static class Builder {

        /**
         * Defaults when unset: type 0 (all steps), no ads, no ad options and no finish listener.
         */
        private int type;
        private boolean showAds;
        private OptimizeAdOptions adOptions;
        private OnFinishListener onFinishListener;

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setShowAds(boolean showAds) {
            this.showAds = showAds;
            return this;
        }

        public Builder setAdOptions(OptimizeAdOptions adOptions) {
            this.adOptions = adOptions;
            return this;
        }

        public Builder setOnFinishListener(OnFinishListener onFinishListener) {
            this.onFinishListener = onFinishListener;
            return this;
        }

        public void start(Context context) {
            // Published through WifiData's single instance; starting again replaces the earlier
            // run's options and listener.
            WifiData.setInstance(new WifiData(type, showAds, adOptions, onFinishListener));
            // Reset before the activity starts, so a result left from an earlier run is never read
            // as this run's.
            speedTestResult = new SpeedTestResult(0f);
            context.startActivity(new Intent(context, WifiBoosterActivity.class));
        }
    }
}
