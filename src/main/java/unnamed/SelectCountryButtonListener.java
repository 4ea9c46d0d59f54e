package unnamed;

import android.content.Intent;
import android.view.View;

import vpn.client.activity.SelectLocationActivity;
import vpn.client.ads.NativeAdSelectCountryActivity;

/**
 * The select-country ad screen's skip button: goes on to choosing a location.
 */
public final class SelectCountryButtonListener implements View.OnClickListener {

    final NativeAdSelectCountryActivity activity;

    public SelectCountryButtonListener(NativeAdSelectCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Finishing after starting the picker takes the ad screen off the back stack, so back
        // skips it.
        this.activity.startActivity(new Intent(this.activity, SelectLocationActivity.class));
        this.activity.finish();
    }
}
