/*
 * Runs the overall totals query and maps its single row into an HourReport holding startTime,
 * download, upload and connectTime. When the cursor has no row it throws EmptyResultSetException,
 * which Single.fromCallable delivers as an error. The cursor is closed either way, and the query
 * goes back to Room's pool in finalize.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import java.util.concurrent.Callable;

final class TotalReportCallable implements Callable {
    final ReportDaoImpl owner;
    final RoomSQLiteQuery query;

    TotalReportCallable(ReportDaoImpl owner, RoomSQLiteQuery query) {
        this.owner = owner;
        this.query = query;
    }

    private HourReport readTotal() {
        Cursor c = DBUtil.query(owner.database, query, false);
        try {
            int idxStartTime = CursorUtil.getColumnIndexOrThrow(c, "startTime");
            int idxDownload = CursorUtil.getColumnIndexOrThrow(c, "download");
            int idxUpload = CursorUtil.getColumnIndexOrThrow(c, "upload");
            int idxConnectTime = CursorUtil.getColumnIndexOrThrow(c, "connectTime");
            HourReport result = null;
            // Only the first row is read, since the aggregate SQL from queryTotal produces one
            // row.
            if (c.moveToFirst()) {
                result = new HourReport();
                result.setStartTime(c.getLong(idxStartTime));
                result.setDownload(c.getLong(idxDownload));
                result.setUpload(c.getLong(idxUpload));
                result.setConnectTime(c.getLong(idxConnectTime));
            }
            // Throwing here keeps the Single from emitting null, which a Single cannot carry.
            if (result == null) {
                throw new EmptyResultSetException(
                        "Query returned empty result set: " + query.getSql());
            }
            return result;
        } finally {
            c.close();
        }
    }

    @Override public final Object call() { return readTotal(); }
    @Override protected final void finalize() { query.release(); }
}
