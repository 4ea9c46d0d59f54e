package unnamed;

import com.calrevel.interstitial.MatrixInterstitialAd;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdViewListener;

/**
 * The ads an onboarding splash shows, as OnboardingSplashActivity.createAdsConfig hands them to the
 * splash: the remote splash config, a native and an interstitial placement (either may be null),
 * and the listener of the native ad's view.
 */
public class SplashAdsConfig {
    /**
     * Every field starts null and stays null until its setter runs, so the splash must cope with
     * any of them missing.
     */
    private String config;
    private MatrixNativeAdViewListener adViewCallback;
    private MatrixNativeAd.Builder nativeAdBuilder;
    /**
     * The builders are stored, not built ads; building and loading are left to the splash.
     */
    private MatrixInterstitialAd.Builder interstitialAdBuilder;

    /**
     * Setters return this, so createAdsConfig can fill the whole config in one chain.
     */
    public SplashAdsConfig setConfig(String config) {
        this.config = config;
        return this;
    }

    public String getConfig() {
        return config;
    }

    public SplashAdsConfig setAdViewCallback(MatrixNativeAdViewListener adViewCallback) {
        this.adViewCallback = adViewCallback;
        return this;
    }

    public MatrixNativeAdViewListener getAdViewCallback() {
        return adViewCallback;
    }

    public SplashAdsConfig setNativeAdBuilder(MatrixNativeAd.Builder nativeAdBuilder) {
        this.nativeAdBuilder = nativeAdBuilder;
        return this;
    }

    public MatrixNativeAd.Builder getNativeAdBuilder() {
        return nativeAdBuilder;
    }

    public SplashAdsConfig setInterstitialAdBuilder(MatrixInterstitialAd.Builder interstitialAdBuilder) {
        this.interstitialAdBuilder = interstitialAdBuilder;
        return this;
    }

    public MatrixInterstitialAd.Builder getInterstitialAdBuilder() {
        return interstitialAdBuilder;
    }
}
