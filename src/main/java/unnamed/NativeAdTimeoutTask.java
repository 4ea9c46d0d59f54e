package unnamed;

import vpn.client.ads.NativeAdActivity;

/**
 * Closes the disconnect ad screen when no ad has loaded by the time it runs.
 */
public final class NativeAdTimeoutTask implements Runnable {

    final NativeAdActivity activity;

    public NativeAdTimeoutTask(NativeAdActivity activity) {
        this.activity = activity;
    }

    /**
     * The screen stays when the ad loaded before this runs.
     */
    @Override
    public final void run() {
        if (!NativeAdActivity.isAdLoaded(this.activity)) {
            this.activity.finish();
        }
    }
}
