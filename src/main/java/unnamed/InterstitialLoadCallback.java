/*
 * Relays loader results to the InterstitialAd2's listener. Errors pass straight through. The first
 * load result sets the shared loaded flag, reports the load to the loader and notifies the
 * listener.
 */
package unnamed;

final class InterstitialLoadCallback implements AdLoadListener {

    final InterstitialAd2 interstitial;

    InterstitialLoadCallback(InterstitialAd2 interstitialAd) {
        this.interstitial = interstitialAd;
    }

    @Override
    public final void onAdError(AdError error) {
        // Without a listener the error is dropped, while onAdLoaded still records a load.
        if (this.interstitial.options != null) {
            this.interstitial.options
                    .onError(this.interstitial, error);
        }
    }

    @Override
    public final void onAdLoaded(AdInfo adInfo) {
        // Drops repeat results until loadAd clears the flag.
        if (this.interstitial.loaded) {
            return;
        }
        this.interstitial.loaded = true;
        this.interstitial.loader.reportLoad();
        if (this.interstitial.options != null) {
            this.interstitial.options
                    .onAdLoaded(this.interstitial);
        }
    }
}
