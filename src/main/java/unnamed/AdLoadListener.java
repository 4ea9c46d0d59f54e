package unnamed;

/**
 * Receives the outcome of HouseAdLoader.loadAd: either an ad or an error.
 */
public interface AdLoadListener {
  /**
   * Called when an ad is ready to be shown.
   */
  void onAdLoaded(AdInfo ad);

  void onAdError(AdError error);
}
