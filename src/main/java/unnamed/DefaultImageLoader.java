/*
 * Implements ImageLoader on behalf of a MessageCenter, keeping that reference from construction;
 * neither loadIcon nor loadBanner changes the ImageView it receives.
 */
package unnamed;

import android.widget.ImageView;

final class DefaultImageLoader implements ImageLoader {

    final MessageCenter activity;


    DefaultImageLoader(MessageCenter activity) {
        this.activity = activity;
    }


    @Override
    public final void loadIcon(ImageView view, String url) {
    }


    @Override
    public final void loadBanner(ImageView view, String url) {
    }

}
