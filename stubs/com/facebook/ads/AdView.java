/*
 * Stand-in for Facebook Audience Network's banner AdView (not served): a load fills the view with a
 * plain ad whose headline is the placement id, or reports no fill when AdSettings.setLoadsFail(true)
 * was called.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {

    private final String placementId;
    private final AdSize adSize;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean fail = AdSettings.isLoadsFail();
        AdSettings.post(new Runnable() {
            @Override
            public void run() {
                // With no listener set, this stub shows nothing, while the SDK's banner still
                // loads.
                if (listener == null) return;
                if (fail) {
                    listener.onError(AdView.this, AdError.NO_FILL);
                    return;
                }
                removeAllViews();
                TextView headline = new TextView(getContext());
                headline.setText(placementId);
                int height = (int) (adSize.height * getResources().getDisplayMetrics().density);
                addView(headline, new LayoutParams(LayoutParams.MATCH_PARENT, height));
                listener.onAdLoaded(AdView.this);
                listener.onLoggingImpression(AdView.this);
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
