/*
 * Routes the outcome of one JSON config fetch. onSuccess hands the object to handleSuccess, which
 * notifies the listener first and then writes the object into the fetcher's cache. onError passes
 * the throwable and the fetcher's extracted error code to the listener. With RmConfigApp.modeFlag
 * at 0, both paths skip a null listener or cache.
 */
package app.lanvilia.remoteconfig;

import io.reactivex.observers.DisposableSingleObserver;

import org.json.JSONObject;

class FetchObserver extends DisposableSingleObserver<JSONObject> {

    final RmConfigFetcher fetcher;
    final RmConfigListener listener;

    FetchObserver(RmConfigFetcher fetcher, RmConfigListener listener) {
        this.fetcher = fetcher;
        this.listener = listener;
    }

    public void handleSuccess(JSONObject object) {
        // In modes other than 0 the listener is never told of success; only the cache write runs,
        // without a null check.
        int mode = RmConfigApp.modeFlag;
        if (mode == 0) {
            RmConfigListener currentListener = this.listener;
            if (currentListener != null) {
                this.listener.onFetchSuccess(object);
            }
        }

        RmConfigCache cache = this.fetcher.cache;
        if (mode == 0) {
            if (cache == null) {
                return;
            }

            cache = this.fetcher.cache;
        }

        cache.put(object);

    }

    @Override
    public void onError(Throwable e) {
        int mode = RmConfigApp.modeFlag;
        RmConfigListener currentListener = this.listener;
        if (mode == 0) {
            if (currentListener == null) {
                return;
            }
            currentListener = this.listener;
        }
        currentListener.onFetchFailure(e, this.fetcher.extractErrorCode(e));

    }

    @Override
    public void onSuccess(JSONObject object) {
        this.handleSuccess(object);

    }
}
