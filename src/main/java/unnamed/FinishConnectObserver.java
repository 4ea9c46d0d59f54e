/*
 * Receives the outcome of the finish-connect chain and only logs it. An error, including the one
 * NotStartedSingle raises when no start snapshot exists, is logged and its stack trace printed.
 * The disposable is ignored.
 */
package unnamed;

import android.util.Log;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

final class FinishConnectObserver implements CompletableObserver {
    final DataReportViewModel viewModel;

    FinishConnectObserver(DataReportViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onComplete() {
        Log.i("DataReportViewModel", "onComplete: Insert complete");
    }

    @Override
    public final void onError(Throwable e) {
        Log.i("DataReportViewModel", "onError: Insert error");
        e.printStackTrace();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
