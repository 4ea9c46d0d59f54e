package unnamed;

import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdViewListener;

/**
 * The native ad the booster screen shows during its speed step: a builder still without its view,
 * and the listener for the view it is shown in. A null builder shows no ad.
 */
public class OptimizeAdOptions {

    private MatrixNativeAdViewListener adViewCallback;
    private MatrixNativeAd.Builder nativeAdBuilder;

    /**
     * Setters return this so options chain; nothing checks for null, and both values stay null
     * until set.
     */
    public OptimizeAdOptions setAdViewCallback(MatrixNativeAdViewListener adViewCallback) {
        this.adViewCallback = adViewCallback;
        return this;
    }

    /**
     * Passing null here, like never calling it, leaves the booster without an ad.
     */
    public OptimizeAdOptions setNativeAdBuilder(MatrixNativeAd.Builder nativeAdBuilder) {
        this.nativeAdBuilder = nativeAdBuilder;
        return this;
    }

    public MatrixNativeAdViewListener getAdViewCallback() {
        return adViewCallback;
    }

    public MatrixNativeAd.Builder getNativeAdBuilder() {
        return nativeAdBuilder;
    }
}
