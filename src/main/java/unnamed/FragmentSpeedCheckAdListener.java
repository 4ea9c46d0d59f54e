/*
 * Reacts to native ad events on the speed check screen. A loaded ad makes the ad container visible
 * and stores the load time in AppPrefs. A failed load hides the container only for two specific
 * error codes.
 */
package unnamed;

import android.view.View;

import com.calrevel.Channel;
import com.calrevel.nativead.GenericNativeAd;
import com.calrevel.nativead.MatrixNativeAdAbsListener;

import vpn.client.fragment.FragmentSpeedCheck;

public class FragmentSpeedCheckAdListener extends MatrixNativeAdAbsListener {
    final FragmentSpeedCheck fragment;

    public FragmentSpeedCheckAdListener(FragmentSpeedCheck fragmentSpeedCheck) {
        this.fragment = fragmentSpeedCheck;
    }

    @Override
    public void onAdLoaded(GenericNativeAd genericNativeAd) {
        super.onAdLoaded(genericNativeAd);
        // The layout field can be null, so it is checked before use.
        if (this.fragment.layoutAds != null) {
            this.fragment.layoutAds.setVisibility(View.VISIBLE);
        }
        AppPrefs.getInstance(FragmentSpeedCheck.getAttachedContext(this.fragment)).setTimeRequestAdsNtSpeedTest(System.currentTimeMillis());
    }


    @Override
    public void onAdFailedToLoad(GenericNativeAd genericAd, Channel channel, String errorMessage, int errorCode) {
        super.onAdFailedToLoad(genericAd, channel, errorMessage, errorCode);
        // Any other error code leaves the container's visibility as it was.
        if ((errorCode == 20181214 || errorCode == 20181215) && this.fragment.layoutAds != null) {
            this.fragment.layoutAds.setVisibility(View.GONE);
        }
    }


    @Override
    public void onAdImpression(GenericNativeAd genericNativeAd) {
        super.onAdImpression(genericNativeAd);
    }
}
