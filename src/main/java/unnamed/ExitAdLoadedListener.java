/*
 * Ad-loaded callback that stores the newest native ad in ExitAdHelper's shared static field,
 * replacing any earlier one, so the exit dialog can bind it.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

final class ExitAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    ExitAdLoadedListener() {
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        Log.i(ExitAdHelper.TAG, "onUnifiedNativeAdLoaded");
        ExitAdHelper.nativeAd = unifiedNativeAd;
    }
}
