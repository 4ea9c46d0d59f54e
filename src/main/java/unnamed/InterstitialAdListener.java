package unnamed;

/**
 * Adds a dismissal callback that runs when the interstitial closes with CLOSE.
 */
public interface InterstitialAdListener extends AdListener2<InterstitialAd2> {
    void onAdDismissed(InterstitialAd2 ad);
}
