/*
 * Receives a release record read from the cache, optionally bumps its version by one, passes it to
 * the listener and logs it; errors are forwarded and logged too.
 */
package unnamed;

import io.reactivex.observers.DisposableSingleObserver;

class CacheResultObserver extends DisposableSingleObserver {
    final LatestReleaseClient cache;
    final boolean incrementHits;
    final ReleaseListener callback;

    CacheResultObserver(LatestReleaseClient cache, boolean incrementHits, ReleaseListener callback) {
        this.cache = cache;
        this.incrementHits = incrementHits;
        this.callback = callback;
    }

    public void handleResult(ReleaseInfo result) {
        if (this.incrementHits) {
            // When the flag is set, the object is changed in place before the listener sees it, so
            // a version of 5 is delivered as 6.
            result.setVersion(result.getVersion() + 1);
        }
        this.callback.onResult(result);
        AppLog.logWarning("Get from cache: " + result.toString());
    }

    @Override
    public void onError(Throwable e) {
        this.callback.onError(e);
        AppLog.logWarning("LatestReleaseInfo is NULL");
    }

    @Override
    public void onSuccess(Object result) {
        // The single value is untyped, so it is cast to ReleaseInfo, and any other type would
        // raise ClassCastException here.
        this.handleResult((ReleaseInfo) result);
    }
}
