package unnamed;

/**
 * Default no-operation listener when {@link HouseAdLoader#setListener(AdLoadListener)} was not used
 *
 * @see HouseAdLoader for more info.
 */
final class NoOpAdLoadListener implements AdLoadListener {
  final HouseAdLoader loader;

  NoOpAdLoadListener(HouseAdLoader owner) {
    this.loader = owner;
  }

  /**
   * Both callbacks do nothing on purpose.
   */
  @Override public final void onAdLoaded(AdInfo ad) {
  }

  @Override public final void onAdError(AdError error) {
  }
}
