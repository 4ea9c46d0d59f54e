package unnamed;

import android.util.Log;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import vpn.datareport.AlarmReceiver;

/**
 * Follows the hourly save of AlarmReceiver: once the past hour is stored, the start snapshot of
 * the next hour is written, so the next alarm closes that one.
 */
public final class UploadObserver implements CompletableObserver {
    final AlarmReceiver receiver;
    final DataReportRepository repository;

    public UploadObserver(AlarmReceiver receiver, DataReportRepository repository) {
        this.receiver = receiver;
        this.repository = repository;
    }

    @Override
    public final void onComplete() {
        Log.i("AlarmReceiver", "onComplete: Insert complete");
        // Written only after the past hour's insert succeeds; after an error no new start snapshot
        // is stored.
        DataReportRepository.insertReport(repository, HourReport.snapshotStart());
    }

    @Override
    public final void onError(Throwable e) {
        Log.i("AlarmReceiver", "onError: Insert error");
        e.printStackTrace();
    }

    /**
     * The disposable is not kept, so the insert cannot be cancelled from here.
     */
    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
