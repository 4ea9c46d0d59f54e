package unnamed;

import android.view.View;

import vpn.client.ads.NativeAdSelectCountryActivity;

/**
 * The select-country ad screen's back button: leaves the screen.
 */
public final class SelectCountryClickListener implements View.OnClickListener {

    final NativeAdSelectCountryActivity activity;

    public SelectCountryClickListener(NativeAdSelectCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Finishes without opening the picker, unlike the skip button.
        this.activity.finish();
    }
}
