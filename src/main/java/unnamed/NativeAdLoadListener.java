package unnamed;

import android.view.View;

import com.calrevel.Channel;
import com.calrevel.nativead.GenericNativeAd;
import com.calrevel.nativead.MatrixNativeAdAbsListener;

import vpn.client.activity.DisconnectedReportActivity;

/**
 * Native ad listener of the disconnect report: when no network fills the ad, its container is
 * hidden so the report shows no empty space.
 */
public class NativeAdLoadListener extends MatrixNativeAdAbsListener {

    final DisconnectedReportActivity activity;

    public NativeAdLoadListener(DisconnectedReportActivity activity) {
        this.activity = activity;
    }

    /**
     * Loading is not overridden, so a filled ad leaves the container as the layout sets it.
     */
    @Override
    public void onAdFailedToLoad(GenericNativeAd ad, Channel channel, String errorMessage, int errorCode) {
        activity.layoutAdContainer.setVisibility(View.GONE);
    }
}
