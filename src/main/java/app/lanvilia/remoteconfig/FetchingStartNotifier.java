/*
 * RmConfigFetcher.observeConfig uses this as the doOnSubscribe hook on its cache path, telling the
 * listener a fetch has started while ignoring the Disposable.
 */
package app.lanvilia.remoteconfig;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class FetchingStartNotifier implements Consumer<Disposable> {
    final RmConfigFetcher fetcher;
    final RmConfigListener listener;

    FetchingStartNotifier(RmConfigFetcher fetcher, RmConfigListener listener) {
        this.fetcher = fetcher;
        this.listener = listener;
    }

    public void notifyFetching(Disposable disposable) {
        // When modeFlag is 0, a null listener is skipped.
        if (RmConfigApp.modeFlag == 0 && this.listener == null) {
            return;
        }

        this.listener.onFetching();
    }

    @Override
    public void accept(Disposable disposable) {
        this.notifyFetching(disposable);
    }
}
