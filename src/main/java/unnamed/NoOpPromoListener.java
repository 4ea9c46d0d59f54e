/*
 * A PromoListener that ignores every image request, so no promo image is loaded; it keeps a
 * reference to its owning AlviTia.
 */
package unnamed;

import android.widget.ImageView;

/**
 * Default listener that does nothing.
 */
final class NoOpPromoListener implements PromoListener {
  final AlviTia owner;

  NoOpPromoListener(AlviTia owner) {
    this.owner = owner;
  }

  @Override public final void loadImage(String t, int i, ImageView view) {
  }
}
