/*
 * Banner variant of MatrixAd that creates the network banner by reflection and acts as that
 * banner's listener. The channel's banner and options class names are loaded through the context's
 * class loader. The constructor taking a Context, the options and a listener receives this object,
 * so network callbacks come back here. Each callback is logged, updates the loaded or clicked flag
 * and is forwarded to the user's listener. load() runs the inherited load and then hands the ad to
 * the optional view, and reset() clears the click flag and resets the view.
 */
package com.calrevel.banner;

import android.content.Context;

import com.calrevel.CalreVelLogger;
import com.calrevel.MatrixAd;
import com.calrevel.options.GenericOptions;

import java.lang.reflect.Constructor;

public class MatrixBannerAd extends MatrixAd<GenericBannerAd, MatrixBannerAdListener> implements MatrixBannerAdListener {

    final private String logTag = "MatrixBannerAd";
    private boolean adClicked = false;
    private MatrixBannerAdView adView;

    MatrixBannerAd(MatrixBannerAd$Builder builder) {
        super(builder);
        adView = builder.adView;
    }

    @Override
    protected GenericBannerAd createAd() {
        GenericBannerAd result = null;
        try {
            Class<?> adMobClass = getContext().getClassLoader().loadClass(channel.getBannerClassName());
            Class<?> optionsClass = getContext().getClassLoader().loadClass(channel.getBannerOptionsClassName());
            Constructor<?> constructor = adMobClass.getDeclaredConstructor(Context.class, optionsClass, MatrixBannerAdListener.class);
            if (options.containsKey(channel) == false) return null;
            GenericOptions options = this.options.get(channel);
            if (options == null) return null;
            // Passing this rather than the user's listener lets the wrapper log each event and
            // track its state before forwarding.
            Object[] paramArray = {getContext(), options, this};
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
            result = (GenericBannerAd) constructor.newInstance(paramArray);
            return result;
        } catch (Exception e) {
            CalreVelLogger.getInstance(getContext()).log(e);
        }
        return result;
    }

    public boolean isAdClicked() {
        return adClicked;
    }

    @Override
    public void onAdLoaded(GenericBannerAd ad) {
        isAdLoaded = true;
        log("success");
        if (listener != null) listener.onAdLoaded(ad);
    }

    @Override
    public void onAdImpression(GenericBannerAd ad) {
        log("impress");
        if (listener != null) listener.onAdImpression(ad);
    }

    @Override
    public void onAdClicked(GenericBannerAd ad) {
        log("click");
        // Stays true until reset(), so isAdClicked reports any click since the last reset.
        adClicked = true;
        if (listener != null) listener.onAdClicked(ad);
    }

    @Override
    public void onAdDismissed(GenericBannerAd ad) {
        log("dismiss");
        if (listener != null) listener.onAdDismissed(ad);
    }

    @Override
    public void reset() {
        super.reset();
        adClicked = false;
        if (adView != null) adView.reset();
    }

    @Override
    public void load() {
        // The super call runs first, and only then does the view receive whatever ad the inherited
        // load leaves in the ad field.
        super.load();
        if (adView != null) {
            adView.loadAd(ad);
        }
    }

    @Override
    public String getEventPrefix(boolean removeChannelName) {
        return removeChannelName ?  channel.getName() + "_bn_" : "bn_";
    }

    @Override
    public String getType() {
        return "bn";
    }
}
