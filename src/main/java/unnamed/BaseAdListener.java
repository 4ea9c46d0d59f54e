/*
 * Callbacks a BaseAd reports to, each receiving the ad it concerns.
 */
package unnamed;

public interface BaseAdListener <T extends BaseAd> {
  void onAdLoaded(T ad);

  void onAdImpression(T ad);

  void onAdClicked(T ad);

  void onError(T ad, AdError error);
}
