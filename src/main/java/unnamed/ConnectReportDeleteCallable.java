/*
 * Runs the DAO's shared ConnectReport delete statement inside a transaction when called, serving
 * as the body of a Completable.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;

final class ConnectReportDeleteCallable implements Callable {
    final ReportDaoImpl owner;

    ConnectReportDeleteCallable(ReportDaoImpl owner) {
        this.owner = owner;
    }

    private Void deleteAllConnect() {
        SupportSQLiteStatement stmt = owner.connectDeleteStatement.acquire();
        owner.database.beginTransaction();
        // If the delete throws, the transaction ends without being marked successful, so it rolls
        // back, and the statement is still released back to its owner.
        try {
            stmt.executeUpdateDelete();
            owner.database.setTransactionSuccessful();
        } finally {
            owner.database.endTransaction();
            owner.connectDeleteStatement.release(stmt);
        }
        return null;
    }

    @Override public final Object call() { return deleteAllConnect(); }
}
