package unnamed;

import vpn.client.ads.NativeAdActivity;

/**
 * Starts the disconnect ad screen's ad loading, posted once the screen is created.
 */
public final class NativeAdFinishTask implements Runnable {

    final NativeAdActivity activity;

    public NativeAdFinishTask(NativeAdActivity activity) {
        this.activity = activity;
    }

    /**
     * Posted after creation, so the screen's views exist when loading starts.
     */
    @Override
    public final void run() {
        NativeAdActivity.startAds(this.activity);
    }
}
