package unnamed;

import android.view.View;

import com.calrevel.Channel;
import com.calrevel.nativead.GenericNativeAd;
import com.calrevel.nativead.MatrixNativeAdAbsListener;

import vpn.client.activity.HomeGiftActivity;

/**
 * Native ad listener of the home gift screen: when no network fills the ad, its container is
 * hidden.
 */
public class HomeNativeAdListener extends MatrixNativeAdAbsListener {

    final HomeGiftActivity activity;

    public HomeNativeAdListener(HomeGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(GenericNativeAd ad, Channel channel, String errorMessage, int errorCode) {
        // GONE, not INVISIBLE, so the empty container takes no room. Nothing here shows it again.
        activity.layoutAdContainer.setVisibility(View.GONE);
    }
}
