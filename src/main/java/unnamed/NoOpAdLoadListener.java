package unnamed;

/**
 * Default no-operation listener when {@link AdLoader2#setListener(AdLoadListener)} was not used
 *
 * @see AdLoader2 for more info.
 */
final class NoOpAdLoadListener implements AdLoadListener {
  final AdLoader2 loader;

  NoOpAdLoadListener(AdLoader2 owner) {
    this.loader = owner;
  }

  /**
   * Both callbacks do nothing on purpose.
   */
  @Override public final void onAdLoaded2(AdInfo ad) {
  }

  @Override public final void onAdError(AdError error) {
  }
}
