/*
 * RmConfigFetcher.observeConfig uses this as the doOnSubscribe hook on its network path. It sits
 * after retryWhen, so onFetching fires once per subscription, not once per retry.
 */
package app.lanvilia.remoteconfig;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class FetchingStartNotifierAlt implements Consumer<Disposable> {
    final RmConfigFetcher fetcher;
    final RmConfigListener listener;

    FetchingStartNotifierAlt(RmConfigFetcher fetcher, RmConfigListener listener) {
        this.fetcher = fetcher;
        this.listener = listener;
    }

    public void notifyFetchingStart(Disposable disposable) {
        if ((RmConfigApp.modeFlag == 0) && (this.listener == null)) {
            return;
        }

        listener.onFetching();
    }

    @Override
    public void accept(Disposable disposable) {
        this.notifyFetchingStart(disposable);
    }
}
