/*
 * Logs the result of a DataReportViewModel hour-report save. Completion is logged; an error is
 * logged and its stack trace printed. The subscription's disposable is ignored.
 */
package unnamed;

import android.util.Log;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

final class SaveHourReportObserver implements CompletableObserver {
    final DataReportViewModel viewModel;

    SaveHourReportObserver(DataReportViewModel viewModel) {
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
