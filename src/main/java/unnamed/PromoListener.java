package unnamed;

import android.widget.ImageView;

public interface PromoListener {

  /**
   * Asks for a promo to be shown in the given ImageView for a placement, using the given column
   * count.
   */
  void showPromo(String placementName, int columnCount, ImageView imageView);
}
