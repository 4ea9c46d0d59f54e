package unnamed;

import android.content.Intent;

import vpn.client.activity.SelectLocationActivity;
import vpn.client.ads.NativeAdSelectCountryActivity;

/**
 * Goes on to the location picker when no ad has loaded by the time it runs.
 */
public final class SelectCountryTimeoutTask implements Runnable {

    final NativeAdSelectCountryActivity activity;

    public SelectCountryTimeoutTask(NativeAdSelectCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Does nothing once an ad has loaded; finishing keeps back from returning to this screen.
        if (!NativeAdSelectCountryActivity.isAdLoaded(this.activity)) {
            this.activity.startActivity(new Intent(this.activity, SelectLocationActivity.class));
            this.activity.finish();
        }
    }
}
