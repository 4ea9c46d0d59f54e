/*
 * Loads icon and banner images from URLs into ImageViews with Picasso. A placeholder shows while
 * loading, and the same drawable is used on error: the launcher icon for icons and a banner
 * placeholder for banners.
 */
package unnamed;

import android.widget.ImageView;

import app.MainApplication;

import com.squareup.picasso.Picasso;

public class VpnAdOpenListener implements ImageLoader {
    final MainApplication app;

    public VpnAdOpenListener(MainApplication context) {
        this.app = context;
    }

    @Override
    public void loadIcon(ImageView imgIcon, String iconUrl) {
        Picasso.get().load(iconUrl).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imgIcon);
    }

    @Override
    public void loadBanner(ImageView imgBanner, String bannerUrl) {
        Picasso.get().load(bannerUrl).placeholder(R.drawable.img_banner_placeholder).error(R.drawable.img_banner_placeholder).into(imgBanner);
    }
}
