/*
 * Loads several native ads through a channel chosen at runtime. createAd loads the channel's
 * manager and options classes by name and constructs the manager reflectively, with this object as
 * its listener. Callbacks from the channel come back here, log an event and are then forwarded to
 * the caller's listener. getNativeAdList wraps each loaded channel ad in a MatrixNativeAd carrying
 * the channel and placement name.
 */
package com.calrevel.nativeadmanager;

import android.content.Context;

import com.calrevel.CalreVelLogger;
import com.calrevel.MatrixAd;
import com.calrevel.nativead.GenericNativeAd;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.options.GenericOptions;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public final class MatrixNativeAdManager extends MatrixAd<GenericNativeManagerAd, MatrixNativeAdManagerListener> implements MatrixNativeAdManagerListener {

    private final String logTag = "MatrixNativeAdManager";
    private final String successSuffix = "_success";
    private final String clickSuffix = "_click";
    private final String impressSuffix = "_impress";
    private final String errorSuffix = "_error";

    MatrixNativeAdManager(MatrixNativeAdManager$Builder builder) {
        super(builder);
    }

    @Override
    protected GenericNativeManagerAd createAd() {
        GenericNativeManagerAd nativeManagerAd = null;
        try {

            // Both class names come from the channel. A missing class or constructor, or an
            // exception from the constructor, is caught below and logged, and the method then
            // returns null.
            Class<?> nativeManagerClazz = getContext().getClassLoader().loadClass(channel.getNativeManagerClassName());
            Class nativeManagerOptionsClazz = getContext().getClassLoader().loadClass(channel.getNativeManagerOptionsClassName());

            // The channel manager must declare a constructor taking Context, its options class and
            // MatrixNativeAdManagerListener, in that order.
            @SuppressWarnings("unchecked")
            Constructor<?> objConstructor = nativeManagerClazz
                    .getDeclaredConstructor(Context.class, nativeManagerOptionsClazz, MatrixNativeAdManagerListener.class);

            // With no options entry for the channel, or a null entry, no manager is created and
            // null is returned.
            if (options.containsKey(channel)) {
                GenericOptions calreVelOptions = options.get(channel);
                if (calreVelOptions == null) {
                    return null;
                }
                // Passing this as the listener routes the channel's events through onAdLoaded,
                // onAdClicked and onAdImpression here before they reach the caller's listener.
                Object[] constructorArgs = new Object[]{getContext(), calreVelOptions, this};

                if (!objConstructor.isAccessible()) {
                    objConstructor.setAccessible(true);
                }
                nativeManagerAd = (GenericNativeManagerAd) objConstructor.newInstance(constructorArgs);
            }
        } catch (Exception e) {
            CalreVelLogger.getInstance(getContext()).log(e);
        }

        return nativeManagerAd;
    }

    @Override
    public String getEventPrefix(boolean includingChannelName) {
        String channelPrefix = "";
        if (includingChannelName) {
            // For a channel whose getName returns N, the full prefix is "N_nm_"; without the
            // channel name it is just "nm_".
            channelPrefix = channel.getName() + "_";
        }
        return channelPrefix + "nm_";
    }

    @Override
    public String getType() {
        return "nm";
    }

    @Override
    public void onAdLoaded(GenericNativeManagerAd ad) {
        // The loaded flag is set and the event logged before the outer listener runs, so that
        // listener already sees the ad as loaded.
        isAdLoaded = true;

        log(successSuffix);

        if (listener != null) {
            listener.onAdLoaded(ad);
        }
    }

    @Override
    public void onAdClicked(GenericNativeManagerAd ad) {
        log(clickSuffix);

        if (listener != null) {
            listener.onAdClicked(ad);
        }
    }

    @Override
    public void onAdImpression(GenericNativeManagerAd ad) {
        log(impressSuffix);

        if (listener != null) {
            listener.onAdImpression(ad);
        }
    }

    /**
     * Needs a created, not destroyed channel manager, since ad and its list are read directly.
     * Each call builds new MatrixNativeAd wrappers, so two calls return different objects for the
     * same ads.
     */
    public List<MatrixNativeAd> getNativeAdList() {
        List<MatrixNativeAd> nativeAdList = new ArrayList<>();
        for (int i = 0; i < ad.getNativeAdList().size(); i++) {
            GenericNativeAd nativeAd = (GenericNativeAd) ad.getNativeAdList().get(i);
            MatrixNativeAd matrixNativeAd = new MatrixNativeAd(getContext(), nativeAd, getChannel());
            matrixNativeAd.setAdPlacementName(getAdPlacementName());
            nativeAdList.add(matrixNativeAd);
        }
        return nativeAdList;
    }


}
