/*
 * Runs a Room query and maps the first result row to an HourReport with every column filled. It
 * returns null when there are no rows. The cursor is always closed, and the query object is
 * released back to Room only when this loader is finalized.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.concurrent.Callable;

final class HourReportLoader implements Callable {
    final ReportDaoImpl dao;
    final RoomSQLiteQuery query;

    HourReportLoader(ReportDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    private HourReport loadHourReport() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);

        HourReport report;
        try {
            // Every column is looked up by name, so the query must return all thirteen HourReport
            // columns. A missing one throws IllegalArgumentException before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int hourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hour");
            int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            int startElapsedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startElapsedTime");
            int startUploadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startUpload");
            int startDownloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startDownload");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            int endElapsedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endElapsedTime");
            int endUploadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endUpload");
            int endDownloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endDownload");
            int connectTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "connectTime");
            int uploadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload");
            int downloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download");
            // Only the first row is read; any further rows are ignored.
            if (cursor.moveToFirst()) {
                HourReport loaded = new HourReport();
                loaded.setId(cursor.getInt(idIndex));
                loaded.setHour(cursor.getInt(hourIndex));
                loaded.setStartTime(cursor.getLong(startTimeIndex));
                loaded.setStartElapsedTime(cursor.getLong(startElapsedTimeIndex));
                loaded.setStartUpload(cursor.getLong(startUploadIndex));
                loaded.setStartDownload(cursor.getLong(startDownloadIndex));
                loaded.setEndTime(cursor.getLong(endTimeIndex));
                loaded.setEndElapsedTime(cursor.getLong(endElapsedTimeIndex));
                loaded.setEndUpload(cursor.getLong(endUploadIndex));
                loaded.setEndDownload(cursor.getLong(endDownloadIndex));
                loaded.setConnectTime(cursor.getLong(connectTimeIndex));
                loaded.setUpload(cursor.getLong(uploadIndex));
                loaded.setDownload(cursor.getLong(downloadIndex));
                report = loaded;
            } else {
                // An empty result yields null rather than an empty report.
                report = null;
            }
        } finally {
            // Runs even when a column lookup throws, so the cursor is closed on every path.
            cursor.close();
        }

        return report;
    }

    @Override
    public final Object call() {
        return this.loadHourReport();
    }

    @Override
    protected final void finalize() {
        // Returns the RoomSQLiteQuery to Room's pool for reuse. This happens only when the loader
        // is garbage collected.
        this.query.release();
    }
}
