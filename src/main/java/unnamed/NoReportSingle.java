/*
 * A Single that fails every subscriber at once with an IllegalStateException and never emits a
 * value. saveHourReport uses it as the fallback when no report exists.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

final class NoReportSingle extends Single<HourReport> {
    @Override public final void subscribeActual(SingleObserver<? super HourReport> observer) {
        observer.onError(new IllegalStateException("Method VpnDataReport.startConnect hasn't been called"));
    }
}
