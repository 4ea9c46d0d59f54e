/*
 * Runs a grouped per-period query on the DAO's database and maps each result row into an
 * HourReport. Only startTime, upload, download and connectTime are set; other fields are not
 * touched. The query is bound by the caller and returned to Room's pool in finalize, and the
 * cursor is closed in every case.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

final class DailyReportCallable implements Callable {
    final ReportDaoImpl owner;
    final RoomSQLiteQuery query;

    DailyReportCallable(ReportDaoImpl owner, RoomSQLiteQuery query) {
        this.owner = owner;
        this.query = query;
    }

    private List<HourReport> readDaily() {
        Cursor c = DBUtil.query(owner.database, query, false);
        try {
            // Each column lookup throws if the SQL lacks that alias, so these names must match the
            // SELECT aliases in queryDailyTotals.
            int idxStartTime = CursorUtil.getColumnIndexOrThrow(c, "startTime");
            int idxUpload = CursorUtil.getColumnIndexOrThrow(c, "upload");
            int idxDownload = CursorUtil.getColumnIndexOrThrow(c, "download");
            int idxConnectTime = CursorUtil.getColumnIndexOrThrow(c, "connectTime");
            // An empty result gives an empty list, not an error.
            List<HourReport> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                HourReport entry = new HourReport();
                entry.setStartTime(c.getLong(idxStartTime));
                entry.setUpload(c.getLong(idxUpload));
                entry.setDownload(c.getLong(idxDownload));
                entry.setConnectTime(c.getLong(idxConnectTime));
                result.add(entry);
            }
            return result;
        } finally {
            c.close();
        }
    }

    @Override public final Object call() { return readDaily(); }
    @Override protected final void finalize() { query.release(); }
}
