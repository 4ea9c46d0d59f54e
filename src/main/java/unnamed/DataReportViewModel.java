/*
 * Exposes report queries and writes from a DataReportRepository to the UI. Each write runs on the
 * io scheduler and delivers its result on the main thread to an observer that logs completion or
 * error. Finishing a connection looks up the latest stored connect report and merges its start
 * values into the new end snapshot along with the computed time and traffic. It then stores the
 * result; if no report is stored, the chain fails through NotStartedSingle.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DataReportViewModel extends ViewModel {
   private final String TAG = "DataReportViewModel";
   private final DataReportRepository repository;

   DataReportViewModel(DataReportRepository repository) {
      this.repository = repository;
   }

   private static CompletableSource applySchedulers(Completable completable) {
      // Subscription runs on the io pool, and callbacks arrive on the Android main thread.
      return completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
   }

   // Copies the start values of the stored snapshot into the end snapshot and stores the differences
   private CompletableSource mergeReport(HourReport end, HourReport start) {
      end.setId(start.getId());
      end.setStartTime(start.getStartTime());
      end.setStartElapsedTime(start.getStartElapsedTime());
      end.setStartUpload(start.getStartUpload());
      end.setStartDownload(start.getStartDownload());
      // Uses elapsed-realtime values rather than wall-clock times. Start 1,000 ms and end 61,000
      // ms give 60,000 ms of connect time.
      long connectTime = end.getEndElapsedTime() - end.getStartElapsedTime();
      end.setConnectTime(connectTime);
      // Byte counts are differences of device-wide totals. Start 5,000 and end 8,000 transmitted
      // bytes give 3,000 bytes uploaded.
      long upload = end.getEndUpload() - end.getStartUpload();
      end.setUpload(upload);
      long download = end.getEndDownload() - end.getStartDownload();
      end.setDownload(download);
      return this.repository.insertConnectReport(end);
   }

   public final Single<List<HourReport>> loadConnectReports(long from, long to) {
      return this.repository.queryHourlyTotals(from, to);
   }

   public final Single<List<HourReport>> loadHourReports(String groupPattern, long from, long to) {
      return this.repository.queryDailyTotals(groupPattern, from, to);
   }

   public final Single<HourReport> loadTotalReport() {
      return this.repository.queryTotal();
   }

   final void deleteAll(CompletableObserver observer) {
      // The delete runs on the io pool, and the caller's observer receives completion or error on
      // the main thread.
      this.repository.clearAllReports().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
   }

   final void finishConnect(HourReport end) {
      // Empty when no connect report is stored. switchIfEmpty then subscribes to NotStartedSingle,
      // whose error reaches FinishConnectObserver.
      Maybe<HourReport> lastSnapshot = this.repository.findLatestConnectReport();
      NotStartedSingle notStarted = new NotStartedSingle(this);
      lastSnapshot.switchIfEmpty(notStarted).flatMapCompletable((start) -> {
         return this.mergeReport(end, start);
      }).compose((completable) -> {
         return applySchedulers(completable);
      }).subscribe(new FinishConnectObserver(this));
   }

   final void insertHourReport(HourReport report) {
      this.repository.insertHourReport(report).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new InsertHourReportObserver(this));
   }

   final void insertReport(HourReport snapshot) {
      this.repository.insertConnectReport(snapshot).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new InsertReportObserver(this));
   }

   final void saveHourReport(HourReport report) {
      // Scheduling is left to the repository's static helper; no subscribeOn or observeOn is
      // applied here.
      DataReportRepository.saveHourReport(this.repository, report).subscribe(new SaveHourReportObserver(this));
   }
}
