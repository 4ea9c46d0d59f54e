/*
 * Supplies a new RendererEventListener per get call, bound to the RendererStats its provider
 * returns, into which the listener records renderer durations.
 */
package unnamed;

public final class RendererEventListenerFactory implements Factory {
  private final Provider<RendererStats> statsProvider;

  private RendererEventListenerFactory(Provider<RendererStats> statsProvider) {
    this.statsProvider = statsProvider;
  }

  @Override
  public final Object get() {
    return new RendererEventListener(statsProvider.get());
  }

  public static RendererEventListenerFactory create(Provider<RendererStats> statsProvider) {
    return new RendererEventListenerFactory(statsProvider);
  }
}
