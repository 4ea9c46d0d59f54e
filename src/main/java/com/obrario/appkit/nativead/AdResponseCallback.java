package com.obrario.appkit.nativead;

import com.obrario.internal.AdRequestHandle;

import java.io.IOException;

/**
 * Takes the ad server's answer: it is cached for the next loads, then read as the ad.
 */
final class AdResponseCallback implements AdRequestHandle.Callback {
    final AppKitNative nativeAd;

    AdResponseCallback(AppKitNative nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onResponse(byte[] response) {
        try {
            nativeAd.request.saveCache(response);
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppKitNative.deliverResponse(nativeAd, response);
    }

    @Override
    public void onFailure(Throwable error) {
        AppKitNative.deliverError(nativeAd, error);
    }
}
