/*
 * Stand-in for Google Mobile Ads' banner AdView (not served): a load fills the view with a plain ad
 * whose headline is the ad unit id, or reports no fill when MobileAds.setLoadsFail(true) was
 * called.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * No check that size and unit id are set; the SDK throws IllegalStateException without them.
     */
    public void loadAd(AdRequest request) {
        final boolean fail = MobileAds.isLoadsFail();
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    if (adListener != null) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                    return;
                }
                removeAllViews();
                TextView headline = new TextView(getContext());
                headline.setText(adUnitId);
                float density = getResources().getDisplayMetrics().density;
                addView(headline, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
                if (adListener != null) adListener.onAdLoaded();
            }
        });
    }
}
