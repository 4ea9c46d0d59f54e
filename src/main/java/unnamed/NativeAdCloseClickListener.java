package unnamed;

import android.view.View;

import vpn.client.ads.NativeAdActivity;

/**
 * The disconnect ad screen's back button: leaves the screen.
 */
public final class NativeAdCloseClickListener implements View.OnClickListener {

    final NativeAdActivity activity;

    public NativeAdCloseClickListener(NativeAdActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishing the screen goes back to the screen under it.
     */
    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
