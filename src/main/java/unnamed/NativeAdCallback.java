package unnamed;

import com.calrevel.nativead.GenericNativeAd;

/**
 * A view that shows a native ad once NativeAdManager has one.
 */
public interface NativeAdCallback {
    /**
     * Called on the view last given to NativeAdManager.show, on load.
     */
    void onNativeAdReady(GenericNativeAd ad);
}
