/*
 * Provides one process-wide AlviTia, created lazily with double-checked locking. getListener
 * creates a NoOpPromoListener on its first call and returns that same listener afterwards, because
 * no code shown here sets another one.
 */
package unnamed;

public class AlviTia {
  private static volatile AlviTia instance;
  private PromoListener promoListener;

  private AlviTia() {
    // Refuses any construction once the shared instance exists.
    if (instance != null) {
      throw new RuntimeException("Use get() method to get the single instance of AlviTia class.");
    }
  }

  public static AlviTia getInstance() {
    if (instance == null) {
      synchronized (AlviTia.class) {
        if (instance == null) instance = new AlviTia();
      }
    }
    return instance;
  }

  public PromoListener getListener() {
    if (promoListener == null) promoListener = new NoOpPromoListener(this);

    return promoListener;
  }
}
