package com.calrevel.channel.fan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevel.nativead.GenericNativeAd;
import com.calrevel.nativead.GenericNativeAdMapper;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.Arrays;

/**
 * Draws an Audience Network native ad into a template, registering the template for the ad's
 * impression and the title and call to action for its clicks.
 */
public class FANNativeAdMapper extends GenericNativeAdMapper {

    @Override
    public View map(GenericNativeAd ad, View template, TextView title, TextView body,
            TextView callToAction, ImageView icon, ViewGroup media) {
        // Only an FANNativeCalreVel works here; any other ad throws ClassCastException.
        NativeAd nativeAd = ((FANNativeCalreVel) ad).getNativeAd();
        title.setText(nativeAd.getAdHeadline());
        body.setText(nativeAd.getAdBodyText());
        callToAction.setText(nativeAd.getAdCallToAction());
        MediaView mediaView = new MediaView(template.getContext());
        media.removeAllViews();
        media.addView(mediaView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The icon view goes to the network rather than being filled here, and only title and call
        // to action take clicks.
        nativeAd.registerViewForInteraction(template, mediaView, icon, Arrays.<View>asList(title, callToAction));
        // Unlike the AdMob mapper, the template itself is returned, with no wrapper view.
        return template;
    }
}
