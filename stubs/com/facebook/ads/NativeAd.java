/*
 * Stand-in for Facebook Audience Network's NativeAd (not served): a plain ad made from its
 * placement id, which is its headline, with a grey placeholder as icon and cover image. A load
 * reports it loaded and its media downloaded (or no fill when AdSettings.setLoadsFail(true) was
 * called); registering a view counts an impression and makes the clickable views report clicks.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {

    private final String placementId;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean fail = AdSettings.isLoadsFail();
        AdSettings.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (fail) {
                    listener.onError(NativeAd.this, AdError.NO_FILL);
                } else {
                    listener.onAdLoaded(NativeAd.this);
                    listener.onMediaDownloaded(NativeAd.this);
                }
            }
        });
    }

    public String getAdHeadline() {
        return placementId;
    }

    public String getAdBodyText() {
        // Fixed here; the real NativeAd returns the served ad's body text.
        return "Test ad";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView iconView,
            List<View> clickViews) {
        mediaView.setImage(placeholder(480));
        iconView.setImageDrawable(placeholder(96));
        AdSettings.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onLoggingImpression(NativeAd.this);
            }
        });
        for (View clickView : clickViews) {
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onAdClicked(NativeAd.this);
                }
            });
        }
    }

    private static GradientDrawable placeholder(int size) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.LTGRAY);
        drawable.setSize(size, size);
        return drawable;
    }

    /**
     * Empty: click listeners stay set, unlike the real one, which detaches the views.
     */
    public void unregisterView() {
    }

    public void destroy() {
        listener = null;
    }
}
