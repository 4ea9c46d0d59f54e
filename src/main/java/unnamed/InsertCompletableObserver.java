/*
 * Logs whether an insert Completable finished or failed. The disposable is ignored, so such a
 * subscription cannot be cancelled from here.
 */
package unnamed;

import android.util.Log;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

final class InsertCompletableObserver implements CompletableObserver {
    @Override public final void onComplete() { Log.i("DataReportSource", "onComplete: Insert complete"); }
    @Override public final void onError(Throwable t) {
        Log.i("DataReportSource", "onError: Insert error");
        t.printStackTrace();
    }
    @Override public final void onSubscribe(Disposable d) {}
}
