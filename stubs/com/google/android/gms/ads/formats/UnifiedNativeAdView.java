/*
 * Stand-in for Google Mobile Ads' UnifiedNativeAdView (not served): holds the asset views the code
 * registers; setNativeAd fills the media view, counts an impression and makes the asset views
 * report clicks to the ad's listener.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;

public class UnifiedNativeAdView extends FrameLayout {

    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View priceView;
    private View starRatingView;
    private MediaView mediaView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(final UnifiedNativeAd ad) {
        if (mediaView != null) {
            mediaView.setMediaContent(ad.getMediaContent());
        }
        // Counted as soon as the ad is set, shown or not; the SDK records an impression only once
        // the view is on screen.
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                if (ad.listener != null) {
                    ad.listener.onAdImpression();
                }
            }
        });
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdListener listener = ad.listener;
                if (listener != null) {
                    listener.onAdClicked();
                    listener.onAdOpened();
                }
            }
        };
        for (View asset : new View[]{headlineView, bodyView, callToActionView, iconView, mediaView}) {
            if (asset != null) {
                asset.setOnClickListener(click);
            }
        }
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getPriceView() {
        return priceView;
    }

    public void setPriceView(View view) {
        priceView = view;
    }

    public View getStarRatingView() {
        return starRatingView;
    }

    public void setStarRatingView(View view) {
        starRatingView = view;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }
}
