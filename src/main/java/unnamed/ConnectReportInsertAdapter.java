/*
 * Tells Room how to insert an HourReport object into the ConnectReport table: it supplies the
 * INSERT OR REPLACE statement and binds the object's twelve fields into its placeholders.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

final class ConnectReportInsertAdapter extends EntityInsertionAdapter {
    final ReportDaoImpl owner;

    ConnectReportInsertAdapter(ReportDaoImpl owner, RoomDatabase database) {
        super(database);
        this.owner = owner;
    }

    @Override public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so that SQLite assigns a new id, while any other
        // id replaces the row that has that id.
        return "INSERT OR REPLACE INTO `ConnectReport`(`id`,`startTime`,`startElapsedTime`,`startUpload`,`startDownload`,`endTime`,`endElapsedTime`,`endUpload`,`endDownload`,`connectTime`,`upload`,`download`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
    }

    private static void bindConnectReport(SupportSQLiteStatement stmt, HourReport value) {
        // Bind indices 1 to 12 follow the column order in createQuery and must change along with
        // it.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getStartTime());
        stmt.bindLong(3, value.getStartElapsedTime());
        stmt.bindLong(4, value.getStartUpload());
        stmt.bindLong(5, value.getStartDownload());
        stmt.bindLong(6, value.getEndTime());
        stmt.bindLong(7, value.getEndElapsedTime());
        stmt.bindLong(8, value.getEndUpload());
        stmt.bindLong(9, value.getEndDownload());
        stmt.bindLong(10, value.getConnectTime());
        stmt.bindLong(11, value.getUpload());
        stmt.bindLong(12, value.getDownload());
    }

    @Override public final void bind(SupportSQLiteStatement stmt, Object entity) {
        bindConnectReport(stmt, (HourReport) entity);
    }
}
