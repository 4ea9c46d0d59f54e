/*
 * Singleton factory with no dependencies that returns a fresh RendererStats on every get call.
 */
package unnamed;

public final class StatsHolderFactory implements Factory {
  private static final StatsHolderFactory INSTANCE = new StatsHolderFactory();

  @Override
  public final Object get() {
    return new RendererStats();
  }

  public static StatsHolderFactory getInstance() {
    return INSTANCE;
  }
}
