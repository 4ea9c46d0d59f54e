package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

final class DailyReportCallable implements Callable {
    final ReportDaoImpl owner;
    final SqlQuery query;

    DailyReportCallable(ReportDaoImpl owner, SqlQuery query) {
        this.owner = owner;
        this.query = query;
    }

    private List<ConnectReportEntry> readDaily() {
        Cursor c = CursorUtil.query(owner.database, query, false);
        try {
            int idxStartTime = ColumnIndexUtil.getColumnIndexOrThrow(c, "startTime");
            int idxUpload = ColumnIndexUtil.getColumnIndexOrThrow(c, "upload");
            int idxDownload = ColumnIndexUtil.getColumnIndexOrThrow(c, "download");
            int idxConnectTime = ColumnIndexUtil.getColumnIndexOrThrow(c, "connectTime");
            // Sized by row count. A range with no rows gives an empty list, not an error.
            List<ConnectReportEntry> result = new ArrayList<>(c.getCount());
            // One entry per strftime group, in the query's order.
            while (c.moveToNext()) {
                ConnectReportEntry entry = new ConnectReportEntry();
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
    /**
     * The query is released at finalization, so the Single can be resubscribed before then.
     */
    @Override protected final void finalize() { query.release(); }
}
