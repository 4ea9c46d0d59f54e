/*
 * Used as a subscription hook: each accept call reports onStart to the listener and ignores the
 * disposable.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class LoadSubscribeConsumer implements Consumer<Disposable> {
    final LatestReleaseClient cache;
    final ReleaseListener callback;

    LoadSubscribeConsumer(LatestReleaseClient cache, ReleaseListener callback) {
        this.cache = cache;
        this.callback = callback;
    }

    public void onSubscribe(Disposable disposable) {
        this.callback.onStart();
    }

    @Override
    public void accept(Disposable disposable) {
        // Start is signalled once for each subscription that calls this consumer.
        this.onSubscribe(disposable);
    }
}
