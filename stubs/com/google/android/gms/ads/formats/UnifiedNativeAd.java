/*
 * Stand-in for Google Mobile Ads' UnifiedNativeAd (not served): a plain ad made from its request,
 * the ad unit id as headline and a grey placeholder as icon and main image. Impressions and clicks
 * go to the AdListener of the loader that made it.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;

public class UnifiedNativeAd extends NativeAd {

    private final String headline;
    private final Image icon = new Image(96);
    private final MediaContent mediaContent = new MediaContent(new Image(480).getDrawable());
    AdListener listener;

    public UnifiedNativeAd(String adUnitId, AdListener listener) {
        this.headline = adUnitId;
        this.listener = listener;
    }

    public String getHeadline() {
        return headline;
    }

    /**
     * Fixed text for every ad; the SDK returns the body the ad carries.
     */
    public String getBody() {
        return "Test ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public String getPrice() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public void destroy() {
        listener = null;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
