/*
 * Room insertion adapter that writes an HourReport into the HourReport table. It binds all
 * thirteen fields in the column order of its INSERT statement.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

final class InsertHourReportAdapter extends EntityInsertionAdapter {
    final ReportDaoImpl dao;

    InsertHourReportAdapter(ReportDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    private static void bindHourReport(SupportSQLiteStatement statement, HourReport report) {
        // Parameter positions start at 1 and must match the column list in createQuery. Reordering
        // either side writes values into the wrong columns.
        statement.bindLong(1, report.getId());
        statement.bindLong(2, report.getHour());
        statement.bindLong(3, report.getStartTime());
        statement.bindLong(4, report.getStartElapsedTime());
        statement.bindLong(5, report.getStartUpload());
        statement.bindLong(6, report.getStartDownload());
        statement.bindLong(7, report.getEndTime());
        statement.bindLong(8, report.getEndElapsedTime());
        statement.bindLong(9, report.getEndUpload());
        statement.bindLong(10, report.getEndDownload());
        statement.bindLong(11, report.getConnectTime());
        statement.bindLong(12, report.getUpload());
        statement.bindLong(13, report.getDownload());
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        InsertHourReportAdapter.bindHourReport(statement, (HourReport) entity);
    }

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL so the database can assign a key for a new row. OR
        // REPLACE deletes any existing row that conflicts on a unique key before inserting.
        return "INSERT OR REPLACE INTO `HourReport`(`id`,`hour`,`startTime`,`startElapsedTime`,`startUpload`,`startDownload`,`endTime`,`endElapsedTime`,`endUpload`,`endDownload`,`connectTime`,`upload`,`download`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
