package unnamed;

import com.google.android.gms.ads.AdListener;

import vpn.client.activity.A1Activity;

/**
 * Shows A1Activity's interstitial once loaded; closing it, or a failed load, moves on to
 * MainActivity.
 */
public final class A1AdListener extends AdListener {

    final A1Activity activity;

    public A1AdListener(A1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // Shown as soon as it loads; MainActivity follows only once it closes.
        A1Activity.getInterstitialAd(activity).show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failed load does not hold the user back: the screen goes on to MainActivity.
        AppNavigator.navigate(activity);
    }

    @Override
    public void onAdClosed() {
        AppNavigator.navigate(activity);
    }
}
