/*
 * Inserts one HourReport through the DAO's hour insert adapter inside a transaction when called.
 */
package unnamed;

import java.util.concurrent.Callable;

final class HourReportInsertCallable implements Callable {
    final ReportDaoImpl owner;
    final HourReport report;

    HourReportInsertCallable(ReportDaoImpl owner, HourReport report) {
        this.owner = owner;
        this.report = report;
    }

    private Void insertReport() {
        owner.database.beginTransaction();
        // An exception from insert rolls the transaction back and propagates, reaching the
        // Completable as an error.
        try {
            owner.hourInsertAdapter.insert(report);
            owner.database.setTransactionSuccessful();
        } finally {
            owner.database.endTransaction();
        }
        return null;
    }

    @Override public final Object call() { return insertReport(); }
}
