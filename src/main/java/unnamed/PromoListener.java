package unnamed;

import android.widget.ImageView;

public interface PromoListener {

  /**
   * Asks for the image at the url to be shown in the given ImageView, with the placeholder
   * drawable until it has loaded.
   */
  void loadImage(String url, int placeholderId, ImageView imageView);
}
