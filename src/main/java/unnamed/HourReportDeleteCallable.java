/*
 * Runs the DAO's shared HourReport delete statement in a transaction when a Completable built on
 * it is subscribed.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;

final class HourReportDeleteCallable implements Callable {
    final ReportDaoImpl owner;

    HourReportDeleteCallable(ReportDaoImpl owner) {
        this.owner = owner;
    }

    private Void deleteAllHour() {
        SupportSQLiteStatement stmt = owner.hourDeleteStatement.acquire();
        owner.database.beginTransaction();
        // A throw skips setTransactionSuccessful, so the transaction rolls back, and the finally
        // block still releases the statement.
        try {
            stmt.executeUpdateDelete();
            owner.database.setTransactionSuccessful();
        } finally {
            owner.database.endTransaction();
            owner.hourDeleteStatement.release(stmt);
        }
        return null;
    }

    @Override public final Object call() { return deleteAllHour(); }
}
