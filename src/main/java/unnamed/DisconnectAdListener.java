package unnamed;

import com.google.android.gms.ads.AdListener;

import vpn.client.ads.NativeAdActivity;

/**
 * The disconnect ad screen's ad events: a loaded ad fades in with the buttons; without one the
 * screen closes.
 */
public final class DisconnectAdListener extends AdListener {

    final NativeAdActivity activity;

    public DisconnectAdListener(NativeAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        NativeAdActivity.setAdLoaded(this.activity, true);
        NativeAdActivity.showButtonsDelayed(this.activity);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        this.activity.finish();
    }
}
