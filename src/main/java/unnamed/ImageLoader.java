/*
 * Contract for loading icon and banner images from URL strings into ImageViews.
 */
package unnamed;

import android.widget.ImageView;

public interface ImageLoader {

    void loadIcon(ImageView view, String url);

    void loadBanner(ImageView view, String url);

}
