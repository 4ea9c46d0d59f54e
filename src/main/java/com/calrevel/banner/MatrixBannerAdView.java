package com.calrevel.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds the network view of a banner ad, which fills itself as the ad loads.
 */
public class MatrixBannerAdView extends FrameLayout {

    public MatrixBannerAdView(Context context) {
        super(context);
    }

    public MatrixBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(GenericBannerAd ad) {
        // Removing first means a null ad leaves the view empty, as reset does.
        removeAllViews();
        if (ad != null) {
            // Full width and wrapped height, so the banner decides its own height.
            addView(ad.getAdView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void reset() {
        removeAllViews();
    }
}
