/*
 * Local broadcast receiver that passes every intent to InterstitialAd2.handleBroadcast, which
 * filters by request id and action.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class InterstitialReceiver extends BroadcastReceiver {

    final InterstitialAd2 interstitial;

    InterstitialReceiver(InterstitialAd2 interstitialAd) {
        this.interstitial = interstitialAd;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.interstitial.handleBroadcast(intent);
    }
}
