package com.obrario.internal;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.AdSession;

/**
 * Runs a session off the main thread and hands its response, or its failure, to the callback on
 * the main thread, unless cancelled first.
 */
public class AdRequestHandle {
    private Disposable disposable;

    public AdRequestHandle start(AdSession session, Callback callback) {
        // execute runs on an io thread and the callback runs on the main thread. A second start
        // replaces the disposable, so cancel then reaches only the last call.
        disposable = Single.fromCallable(session::execute)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResponse, callback::onFailure);
        return this;
    }

    /**
     * Before start there is nothing to cancel. Once disposed, neither callback runs.
     */
    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public interface Callback {
        void onResponse(byte[] response);

        void onFailure(Throwable error);
    }
}
