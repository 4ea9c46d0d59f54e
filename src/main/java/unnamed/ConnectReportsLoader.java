/*
 * Runs a Room query on the DAO's database and turns each result row into an HourReport that
 * carries only hour, upload, download and connectTime. The cursor is closed whether or not mapping
 * succeeds. The query object goes back to Room's pool only when this loader is finalized.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of the query to an HourReport; an empty result gives an empty list, never null.
 */
final class ConnectReportsLoader implements Callable {
    final ReportDaoImpl dao;
    final RoomSQLiteQuery query;

    ConnectReportsLoader(ReportDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    private List<HourReport> loadConnectReports() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);

        List<HourReport> reports;
        try {
            // Columns are looked up by name, so the query must select columns or aliases named
            // hour, upload, download and connectTime. A missing one throws
            // IllegalArgumentException.
            int hourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hour");
            int uploadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload");
            int downloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download");
            int connectTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "connectTime");
            // Sized from the row count in advance. All other HourReport fields keep their default
            // of zero.
            ArrayList<HourReport> rows = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                HourReport row = new HourReport();
                row.setHour(cursor.getInt(hourIndex));
                row.setUpload(cursor.getLong(uploadIndex));
                row.setDownload(cursor.getLong(downloadIndex));
                row.setConnectTime(cursor.getLong(connectTimeIndex));
                rows.add(row);
            }

            reports = rows;
        } finally {
            // Closing in finally frees the cursor even when a column lookup throws.
            cursor.close();
        }

        return reports;
    }

    @Override
    public final Object call() {
        return this.loadConnectReports();
    }

    @Override
    protected final void finalize() {
        this.query.release();
    }
}
