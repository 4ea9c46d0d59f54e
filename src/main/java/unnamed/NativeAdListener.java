package unnamed;

import android.app.Activity;
import android.view.View;

import com.calrevel.Channel;
import com.calrevel.nativead.GenericNativeAd;
import com.calrevel.nativead.MatrixNativeAdAbsListener;
import com.calrevel.nativead.MatrixNativeAdView;

import vpn.client.activity.CheckMyIpActivity;

/**
 * Native ad listener of a screen: on the IP screen a loaded ad stores its request time (the next
 * load waits the request interval) and a failed one hides the ad view.
 */
public class NativeAdListener extends MatrixNativeAdAbsListener {

    final Activity activity;

    public NativeAdListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only the IP screen keeps a request time, in milliseconds; on other screens a loaded ad
     * changes nothing.
     */
    @Override
    public void onAdLoaded(GenericNativeAd ad) {
        if (activity instanceof CheckMyIpActivity) {
            AppPrefs.getInstance(activity).setTimeRequestAdsNtCheckIp(System.currentTimeMillis());
        }
    }

    @Override
    public void onAdFailedToLoad(GenericNativeAd ad, Channel channel, String errorMessage, int errorCode) {
        if (activity instanceof CheckMyIpActivity) {
            // The IP screen's ad view can be null; then nothing is hidden.
            MatrixNativeAdView view = CheckMyIpActivity.getNativeAdView((CheckMyIpActivity) activity);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
