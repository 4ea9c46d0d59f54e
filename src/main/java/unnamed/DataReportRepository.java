/*
 * Acts as a thin reactive layer over ReportDao that passes queries through and adds the closing of
 * an hour segment. saveHourReport loads the newest HourReport and fails with IllegalStateException
 * through NoReportSingle when none exists. Otherwise it copies the end snapshot's values onto that
 * report, stores the elapsed-time and traffic deltas, and inserts it again. This work is
 * subscribed on the IO scheduler with results delivered on the main thread. clearAllReports
 * deletes from both tables concurrently.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Wraps ReportDao. saveHourReport closes the latest hour report with an end snapshot.
 */
public final class DataReportRepository {

    private final ReportDao repository;

    public DataReportRepository(ReportDao repository) {
        this.repository = repository;
    }

    /**
     * Subscribing on io keeps database work off the main thread, and observing on the main thread
     * lets subscribers touch views.
     */
    private static CompletableSource applyIoScheduling(Completable upstream) {
        return upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    private static CompletableSource computeDelta(
            final HourReport endReport,
            final DataReportRepository repo,
            final HourReport startReport) {
        // End values are copied first because the deltas below read them back from startReport.
        startReport.setEndTime(      endReport.getEndTime());
        startReport.setEndUpload(    endReport.getEndUpload());
        startReport.setEndDownload(  endReport.getEndDownload());
        startReport.setEndElapsedTime(endReport.getEndElapsedTime());

        // 本段时长与流量增量
        long deltaTime     = startReport.getEndElapsedTime() - startReport.getStartElapsedTime();
        long deltaUp       = startReport.getEndUpload()      - startReport.getStartUpload();
        long deltaDownload = startReport.getEndDownload()    - startReport.getStartDownload();

        // 写回增量
        startReport.setConnectTime(deltaTime);
        startReport.setUpload(deltaUp);
        startReport.setDownload(deltaDownload);

        return repo.insertHourReport(startReport);
    }

    /**
     * This is a fire-and-forget insert: the subscription is not kept, and its outcome is only
     * logged by InsertCompletableObserver.
     */
    static void insertReport(DataReportRepository repository, HourReport r) {
        repository.insertHourReport(r)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new InsertCompletableObserver());
    }

    public static Completable saveHourReport(DataReportRepository repo, HourReport endReport) {
        // With no stored report the chain errors before computeDelta runs, so nothing is written.
        return repo.findLatestHourReport()
                .switchIfEmpty(new NoReportSingle())
                .flatMapCompletable(startReport ->
                        computeDelta(endReport, repo, startReport))
                .compose(DataReportRepository::applyIoScheduling);
    }

    private Maybe<HourReport> findLatestHourReport() {
        return repository.findLatestHourReport();
    }

    final Completable insertConnectReport(HourReport report) {
        return repository.insertConnectReport(report);
    }

    final Completable insertHourReport(HourReport report) {
        return repository.insertHourReport(report);
    }

    final Single<HourReport> queryTotal() {
        return repository.queryTotal();
    }

    final Single<List<HourReport>> queryHourlyTotals(long startOfDay, long endOfDay) {
        return repository.queryHourlyTotals(startOfDay, endOfDay);
    }

    final Single<List<HourReport>> queryDailyTotals(String groupFormat, long from, long to) {
        return repository.queryDailyTotals(groupFormat, from, to);
    }

    final Maybe<HourReport> findLatestConnectReport() {
        return repository.findLatestConnectReport();
    }

    final Completable clearAllReports() {
        // mergeArray subscribes to both deletes at once and completes after both finish; an error
        // in either one ends it with that error.
        return Completable.mergeArray(
            repository.deleteAllConnectReports(),
            repository.deleteAllHourReports()
        );
    }
}
