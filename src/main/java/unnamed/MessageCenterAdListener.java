/*
 * Shows or hides an ad container according to native ad results. Each override calls super first.
 * On load, it makes the container visible and stores the current time through AppPrefs
 * setTimeRequestAdsMc, the timestamp VpnAdCloseListener compares against a request interval. On
 * failure, it sets the container to GONE, so it takes no layout space.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import app.MainApplication;

import com.calrevel.Channel;
import com.calrevel.nativead.GenericNativeAd;
import com.calrevel.nativead.MatrixNativeAdAbsListener;
import unnamed.AppPrefs;

public class MessageCenterAdListener extends MatrixNativeAdAbsListener {
    final MainApplication app;
    final ViewGroup container;

    public MessageCenterAdListener(MainApplication context, ViewGroup adContainer) {
        this.app = context;
        this.container = adContainer;
    }

    @Override
    public void onAdLoaded(GenericNativeAd nativeAd) {
        super.onAdLoaded(nativeAd);
        container.setVisibility(View.VISIBLE);
        AppPrefs.getInstance(app).setTimeRequestAdsMc(System.currentTimeMillis());
    }

    @Override
    public void onAdFailedToLoad(GenericNativeAd nativeAd, Channel channel, String message, int code) {
        super.onAdFailedToLoad(nativeAd, channel, message, code);
        container.setVisibility(View.GONE);
    }

    @Override
    public void onAdImpression(GenericNativeAd nativeAd) {
        super.onAdImpression(nativeAd);
    }
}
