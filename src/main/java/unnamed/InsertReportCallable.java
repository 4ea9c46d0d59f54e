/*
 * Inserts one report through the DAO's connect-report insertion adapter, inside a database
 * transaction.
 */
package unnamed;

import java.util.concurrent.Callable;

final class InsertReportCallable implements Callable {
    final ReportDaoImpl dao;
    final HourReport report;

    InsertReportCallable(ReportDaoImpl dao, HourReport report) {
        this.dao = dao;
        this.report = report;
    }

    private Void insertInTransaction() {
        this.dao.database.beginTransaction();

        try {
            this.dao.connectInsertAdapter.insert(this.report);
            // If the insert throws, this line is skipped and endTransaction in finally rolls the
            // transaction back.
            this.dao.database.setTransactionSuccessful();
        } finally {
            this.dao.database.endTransaction();
        }

        // Returns null because there is no result value.
        return null;
    }

    @Override
    public final Object call() {
        return this.insertInTransaction();
    }
}
