package com.obrario.appkit.nativead;

/**
 * Hears whether an AppKitNative ad has loaded.
 */
public interface NativeAdListener {

    /**
     * Gets the ad that loaded.
     */
    void onAdLoaded(AppKitNative nativeAd);

    /**
     * Gets the reason a load failed.
     */
    void onError(Throwable error);
}
