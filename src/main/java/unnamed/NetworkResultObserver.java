/*
 * Receives a release record from the network, optionally bumps its version, gives it to the
 * listener, then saves it through the client's cache when one exists.
 */
package unnamed;

import io.reactivex.observers.DisposableSingleObserver;

class NetworkResultObserver extends DisposableSingleObserver {
    final LatestReleaseClient cache;
    final boolean incrementHits;
    final ReleaseListener callback;

    NetworkResultObserver(LatestReleaseClient cache, boolean incrementHits, ReleaseListener callback) {
        this.cache = cache;
        this.incrementHits = incrementHits;
        this.callback = callback;
    }

    public void handleResult(ReleaseInfo result) {
        if (this.incrementHits) {
            result.setVersion(result.getVersion() + 1);
        }

        // The listener is called before the record is saved, and the saved copy carries any
        // version bump made above.
        this.callback.onResult(result);
        // With no cache on the client, the result is delivered and not stored.
        if (this.cache.cache != null) {
            this.cache.cache.saveVersionInfo(result);
        }
    }

    @Override
    public void onError(Throwable e) {
        this.callback.onError(e);
    }

    @Override
    public void onSuccess(Object result) {
        // The untyped result is cast to ReleaseInfo before handling.
        this.handleResult((ReleaseInfo) result);
    }
}
