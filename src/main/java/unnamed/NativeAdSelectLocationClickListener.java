package unnamed;

import android.content.Intent;
import android.view.View;

import vpn.client.activity.SelectLocationActivity;
import vpn.client.ads.NativeAdActivity;

/**
 * The disconnect ad screen's skip button: goes on to choosing a location.
 */
public final class NativeAdSelectLocationClickListener implements View.OnClickListener {

    final NativeAdActivity activity;

    public NativeAdSelectLocationClickListener(NativeAdActivity activity) {
        this.activity = activity;
    }

    /**
     * The ad screen closes after the start, so Back from choosing a location does not return to
     * it.
     */
    @Override
    public final void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, SelectLocationActivity.class));
        this.activity.finish();
    }
}
