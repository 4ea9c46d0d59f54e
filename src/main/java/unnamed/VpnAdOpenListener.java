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
        // Each loader passes the same resource id to both a and b before loading into the view.
        Picasso.get().load(iconUrl).placeholder(2131689472).error(2131689472).into(imgIcon);
    }

    @Override
    public void loadBanner(ImageView imgBanner, String bannerUrl) {
        Picasso.get().load(bannerUrl).placeholder(2131231262).error(2131231262).into(imgBanner);
    }
}
