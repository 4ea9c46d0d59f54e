/*
 * A Single that fails every subscriber at once with IllegalStateException. finishConnect uses it
 * as the fallback when no start snapshot is stored.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

final class NotStartedSingle extends Single<HourReport> {
    final DataReportViewModel viewModel;

    NotStartedSingle(DataReportViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super HourReport> observer) {
        observer.onError(new IllegalStateException("Method VpnDataReport.startConnect hasn't been called"));
    }
}
