package unnamed;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import vpn.client.activity.SelectLocationActivity;
import vpn.client.ads.NativeAdSelectCountryActivity;

/**
 * The select-country ad screen's ad events: a loaded ad fades in with the buttons and stamps the
 * request time that spaces these screens out; without one the location picker opens at once.
 */
public final class SelectCountryAdListener extends AdListener {

    final NativeAdSelectCountryActivity activity;

    public SelectCountryAdListener(NativeAdSelectCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        NativeAdSelectCountryActivity.setAdLoaded(this.activity, true);
        // Stamped only when an ad loads, so failed requests do not count toward the spacing.
        AppPrefs.getInstance(this.activity).setTimeRequestAdsNtSelectCountry(System.currentTimeMillis());
        NativeAdSelectCountryActivity.showButtonsDelayed(this.activity);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        // On failure the picker opens and this screen finishes, so back does not return to an
        // empty ad screen.
        this.activity.startActivity(new Intent(this.activity, SelectLocationActivity.class));
        this.activity.finish();
    }
}
