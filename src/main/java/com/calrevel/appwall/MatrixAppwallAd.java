/*
 * Appwall variant of MatrixAd that creates the network-specific appwall ad by reflection. The
 * inherited channel supplies the ad and options class names, and both are loaded through the
 * context's class loader. The ad is constructed with a Context and the options taken from the
 * per-channel options map. Unlike the banner path, the ad is not handed this object as a listener,
 * and this class's own load callbacks do nothing. Any reflection failure is logged and yields
 * null, as does a channel with no options.
 */
package com.calrevel.appwall;

import android.content.Context;

import com.calrevel.CalreVelLogger;
import com.calrevel.Channel;
import com.calrevel.MatrixAd;
import com.calrevel.options.GenericAdListener;
import com.calrevel.options.GenericOptions;

import java.lang.reflect.Constructor;

public class MatrixAppwallAd extends MatrixAd<GenericAppwallAd, GenericAdListener> implements GenericAdListener<GenericAppwallAd> {
    MatrixAppwallAd(MatrixAppwallAd$Builder builder) {
        super(builder);
    }

    @Override
    protected GenericAppwallAd createAd() {
        GenericAppwallAd result = null;
        try {
            Class<?> adMobClass = getContext().getClassLoader().loadClass(channel.getAppwallClassName());
            Class<?> optionsClass = getContext().getClassLoader().loadClass(channel.getAppwallOptionClassName());
            // The constructor is looked up before the options check, so a missing class or
            // constructor is logged even when this channel has no options.
            Constructor<?> constructor = adMobClass.getDeclaredConstructor(Context.class, optionsClass);
            if (options.containsKey(channel) == false) return null;
            GenericOptions options = this.options.get(channel);
            if (options == null) return null;
            Object[] paramArray = {getContext(), options};
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
            result = (GenericAppwallAd) constructor.newInstance(paramArray);
            return result;
        } catch (Exception e) {
            CalreVelLogger.getInstance(getContext()).log(e);
        }
        return result;
    }

    @Override
    public void onAdLoaded(GenericAppwallAd ad) {

    }

    @Override
    public void onAdFailedToLoad(GenericAppwallAd ad, Channel channel, String message, int errorCode) {

    }

    @Override
    public String getEventPrefix(boolean removeChannelName) {
        // The prefix starts with the channel name only when removeChannelName is true; otherwise
        // it is just the bare type prefix.
        return removeChannelName ? channel.getName() + "_aw_" : "aw_";
    }

    @Override
    public String getType() {
        return "aw";
    }
}
