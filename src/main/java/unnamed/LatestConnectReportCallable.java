/*
 * Runs a query that returns ConnectReport rows and maps the first row, if any, into an HourReport
 * with all twelve columns set. It returns null when the cursor is empty, which Maybe.fromCallable
 * turns into completion without a value. The bound query belongs to this object and goes back to
 * Room's pool in finalize, and the cursor is closed in every case.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.concurrent.Callable;

final class LatestConnectReportCallable implements Callable {
    final ReportDaoImpl owner;
    final RoomSQLiteQuery query;

    LatestConnectReportCallable(ReportDaoImpl owner, RoomSQLiteQuery query) {
        this.owner = owner;
        this.query = query;
    }

    private HourReport readLatestConnect() {
        Cursor c = DBUtil.query(owner.database, query, false);
        try {
            // Every column is looked up by name up front, so a result set lacking any of them
            // throws before any row is read.
            int idxId = CursorUtil.getColumnIndexOrThrow(c, "id");
            int idxStartTime = CursorUtil.getColumnIndexOrThrow(c, "startTime");
            int idxStartElapsedTime = CursorUtil.getColumnIndexOrThrow(c, "startElapsedTime");
            int idxStartUpload = CursorUtil.getColumnIndexOrThrow(c, "startUpload");
            int idxStartDownload = CursorUtil.getColumnIndexOrThrow(c, "startDownload");
            int idxEndTime = CursorUtil.getColumnIndexOrThrow(c, "endTime");
            int idxEndElapsedTime = CursorUtil.getColumnIndexOrThrow(c, "endElapsedTime");
            int idxEndUpload = CursorUtil.getColumnIndexOrThrow(c, "endUpload");
            int idxEndDownload = CursorUtil.getColumnIndexOrThrow(c, "endDownload");
            int idxConnectTime = CursorUtil.getColumnIndexOrThrow(c, "connectTime");
            int idxUpload = CursorUtil.getColumnIndexOrThrow(c, "upload");
            int idxDownload = CursorUtil.getColumnIndexOrThrow(c, "download");
            HourReport result = null;
            // Only the first row is read, since the calling SQL already limits the result to one
            // row.
            if (c.moveToFirst()) {
                result = new HourReport();
                result.setId(c.getInt(idxId));
                result.setStartTime(c.getLong(idxStartTime));
                result.setStartElapsedTime(c.getLong(idxStartElapsedTime));
                result.setStartUpload(c.getLong(idxStartUpload));
                result.setStartDownload(c.getLong(idxStartDownload));
                result.setEndTime(c.getLong(idxEndTime));
                result.setEndElapsedTime(c.getLong(idxEndElapsedTime));
                result.setEndUpload(c.getLong(idxEndUpload));
                result.setEndDownload(c.getLong(idxEndDownload));
                result.setConnectTime(c.getLong(idxConnectTime));
                result.setUpload(c.getLong(idxUpload));
                result.setDownload(c.getLong(idxDownload));
            }
            // A null here means no row was found, so callers see an empty Maybe rather than an
            // error.
            return result;
        } finally {
            c.close();
        }
    }

    @Override public final Object call() { return readLatestConnect(); }
    @Override protected final void finalize() { query.release(); }
}
