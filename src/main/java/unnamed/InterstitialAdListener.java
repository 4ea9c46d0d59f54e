/*
 * Interstitial listener that adds a dismissal callback, fired on the close broadcast.
 */
package unnamed;

public interface InterstitialAdListener extends BaseAdListener<InterstitialAd2> {
    void onAdDismissed(InterstitialAd2 ad);
}
