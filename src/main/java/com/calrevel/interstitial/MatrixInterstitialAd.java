package com.calrevel.interstitial;

import android.content.Context;

import com.calrevel.CalreVelLogger;
import com.calrevel.MatrixAd;
import com.calrevel.options.GenericOptions;

import java.lang.reflect.Constructor;

/**
 * Interstitial placement: loads through the channels in priority order and shows the loaded ad,
 * passing each event on to the app's listener.
 */
public class MatrixInterstitialAd extends MatrixAd<GenericInterstitialAd, MatrixInterstitialAdListener>
        implements MatrixInterstitialAdListener {

    /**
     * Set on the first show and never cleared here, not even on dismiss.
     */
    private boolean isAdShowed;

    MatrixInterstitialAd(Builder builder) {
        super(builder);
    }

    @Override
    protected GenericInterstitialAd createAd() {
        GenericInterstitialAd interstitialAd = null;
        try {
            // A channel without an interstitial class, or without options here, gives no ad;
            // MatrixAd then moves on to the next channel.
            Class<?> adClazz = getContext().getClassLoader().loadClass(channel.getInterstitialClassName());
            Class<?> optionsClazz = getContext().getClassLoader().loadClass(channel.getInterstitialOptionsClassName());
            // The channel's interstitial class needs a constructor taking (Context, its options
            // class, MatrixInterstitialAdListener).
            Constructor<?> constructor = adClazz.getDeclaredConstructor(Context.class, optionsClazz,
                    MatrixInterstitialAdListener.class);
            GenericOptions calreVelOptions = options.get(channel);
            if (calreVelOptions == null) {
                return null;
            }
            // Allows a non-public constructor in the channel's class.
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
            // This placement is the channel ad's listener, so every network event passes through
            // here to the app.
            interstitialAd = (GenericInterstitialAd) constructor.newInstance(getContext(), calreVelOptions, this);
        } catch (Exception e) {
            // Any reflection or constructor failure is logged and gives a null ad.
            CalreVelLogger.getInstance(getContext()).log(e);
        }
        return interstitialAd;
    }

    /**
     * Shows the loaded ad once; before it has loaded nothing happens.
     */
    public void show() {
        if (isAdLoaded && ad != null) {
            // Cleared before showing, so a second call does nothing until the next load.
            isAdLoaded = false;
            isAdShowed = true;
            ad.show();
        }
    }

    public boolean isAdShowed() {
        return isAdShowed;
    }

    @Override
    public String getEventPrefix(boolean includingChannelName) {
        // For example a channel named "gad" gives "gad_it_", and without the channel name it is
        // "it_".
        return includingChannelName ? channel.getName() + "_it_" : "it_";
    }

    @Override
    public String getType() {
        return "it";
    }

    @Override
    public void onAdLoaded(GenericInterstitialAd ad) {
        // Set before the app's listener runs, so show can be called from inside that callback.
        isAdLoaded = true;
        log(SUCCESS);
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
    }

    @Override
    public void onAdClicked(GenericInterstitialAd ad) {
        log(CLICK);
        if (listener != null) {
            listener.onAdClicked(ad);
        }
    }

    @Override
    public void onAdImpression(GenericInterstitialAd ad) {
        log(IMPRESS);
        if (listener != null) {
            listener.onAdImpression(ad);
        }
    }

    @Override
    public void onAdDismissed(GenericInterstitialAd ad) {
        // Dismissal does not reset isAdShowed or load another ad.
        log(DISMISS);
        if (listener != null) {
            listener.onAdDismissed(ad);
        }
    }

    public static class Builder
            extends MatrixAd.Builder<MatrixInterstitialAd, MatrixInterstitialAd.Builder, MatrixInterstitialAdListener> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public MatrixInterstitialAd build() {
            return new MatrixInterstitialAd(this);
        }
    }
}
