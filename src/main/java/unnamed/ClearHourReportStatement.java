/*
 * A reusable Room statement that deletes every row of the HourReport table when it runs. It holds
 * the DAO that created it.
 */
package unnamed;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

final class ClearHourReportStatement extends SharedSQLiteStatement {
    final ReportDaoImpl dao;

    ClearHourReportStatement(ReportDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM HourReport";
    }
}
