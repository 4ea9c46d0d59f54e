package com.calrevel.channel.admob;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevel.nativead.GenericNativeAd;
import com.calrevel.nativead.GenericNativeAdMapper;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Draws an AdMob unified native ad into a template: the template goes inside a
 * UnifiedNativeAdView with its asset views registered.
 */
public class AdMobNativeAdMapper extends GenericNativeAdMapper {

    @Override
    public View map(GenericNativeAd ad, View template, TextView title, TextView body,
            TextView callToAction, ImageView icon, ViewGroup media) {
        Context context = template.getContext();
        // Only an AdMobNativeCalreVel holding a UnifiedNativeAd works; any other ad throws
        // ClassCastException here.
        UnifiedNativeAd nativeAd = (UnifiedNativeAd) ((AdMobNativeCalreVel) ad).getNativeAd();
        title.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        callToAction.setText(nativeAd.getCallToAction());
        NativeAd.Image image = nativeAd.getIcon();
        // Without an icon the template's icon view keeps whatever it already shows.
        if (image != null) {
            icon.setImageDrawable(image.getDrawable());
        }
        MediaView mediaView = new MediaView(context);
        // The slot is cleared so only this ad's media view ends up inside it.
        media.removeAllViews();
        media.addView(mediaView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        UnifiedNativeAdView adView = new UnifiedNativeAdView(context);
        // The template moves inside the AdMob view, and that view, not the template, is what gets
        // shown.
        adView.addView(template);
        adView.setHeadlineView(title);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setIconView(icon);
        adView.setMediaView(mediaView);
        // Registered last, once every asset view is set.
        adView.setNativeAd(nativeAd);
        return adView;
    }
}
