/*
 * Adapts a Unity Monetization placement to the generic interstitial contract, using the ad unit id
 * as the placement id. load() requests nothing; it only asks whether the placement is ready and
 * reports loaded or failed to the listener, so callers retry load() until it succeeds before
 * calling show(). show() fetches the placement content and displays it on the context, which must
 * be an Activity. Every exception in both paths is printed and swallowed.
 */
package com.calrevel.channel.unity;

import android.app.Activity;
import android.content.Context;

import com.calrevel.interstitial.GenericInterstitialAd;
import com.calrevel.interstitial.MatrixInterstitialAdListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;

public class UnityInterstitialCalreVel extends GenericInterstitialAd {
    protected UnityInterstitialCalreVel(Context context, UnityInterstitialOptions options, MatrixInterstitialAdListener listener) {
        super(context, options.getAdUnitId(), options.isEnabled(), listener);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void load() {
        try {
            if (UnityMonetization.isReady(adUnitId)) {
                if (listener!=null) listener.onAdLoaded(this);
            } else {
                // The error code passed is always 0, so listeners can tell this case apart only by
                // the message.
                if (listener!=null) listener.onAdFailedToLoad(this, channel, "AdUnitId: " + adUnitId + " - Unity Monetization is not ready yet", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            ShowAdPlacementContent placement = (ShowAdPlacementContent)UnityMonetization.getPlacementContent(adUnitId);
            placement.show((Activity) getContext(), new IShowAdListener() {
                @Override
                public void onAdStarted(String placementId) {

                }

                @Override
                public void onAdFinished(String placementId, UnityAds.FinishState finishState) {

                }
            });
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
