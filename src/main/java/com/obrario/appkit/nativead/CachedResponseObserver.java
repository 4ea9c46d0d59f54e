package com.obrario.appkit.nativead;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * Takes a cached response of the native ad request.
 */
final class CachedResponseObserver extends DisposableSingleObserver<byte[]> {
    final AppKitNative nativeAd;

    CachedResponseObserver(AppKitNative nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onSuccess(byte[] data) {
        AppKitNative.deliverResponse(nativeAd, data);
    }

    @Override
    public void onError(Throwable error) {
        AppKitNative.deliverError(nativeAd, error);
    }
}
