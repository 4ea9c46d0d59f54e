package unnamed;

import vpn.client.ads.NativeAdSelectCountryActivity;

/**
 * Starts the select-country ad screen's ad loading, posted once the screen is created.
 */
public final class SelectCountryFinishTask implements Runnable {

    final NativeAdSelectCountryActivity activity;

    public SelectCountryFinishTask(NativeAdSelectCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Runs when the posted task is handled, after screen creation has returned.
        NativeAdSelectCountryActivity.startAds(this.activity);
    }
}
