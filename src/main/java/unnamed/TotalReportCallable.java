package unnamed;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import java.util.concurrent.Callable;

final class TotalReportCallable implements Callable {
    final ReportDaoImpl owner;
    final SqlQuery query;

    TotalReportCallable(ReportDaoImpl owner, SqlQuery query) {
        this.owner = owner;
        this.query = query;
    }

    private ConnectReportEntry readTotal() {
        Cursor c = CursorUtil.query(owner.database, query, false);
        try {
            // Columns are looked up by name, so a missing alias throws before any row is read.
            int idxStartTime = ColumnIndexUtil.getColumnIndexOrThrow(c, "startTime");
            int idxDownload = ColumnIndexUtil.getColumnIndexOrThrow(c, "download");
            int idxUpload = ColumnIndexUtil.getColumnIndexOrThrow(c, "upload");
            int idxConnectTime = ColumnIndexUtil.getColumnIndexOrThrow(c, "connectTime");
            ConnectReportEntry result = null;
            if (c.moveToFirst()) {
                result = new ConnectReportEntry();
                result.setStartTime(c.getLong(idxStartTime));
                result.setDownload(c.getLong(idxDownload));
                result.setUpload(c.getLong(idxUpload));
                result.setConnectTime(c.getLong(idxConnectTime));
            }
            // The aggregate query always yields one row, so this fires only if the cursor comes
            // back without rows.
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
    /**
     * The query is released only when this callable is finalized, so repeated subscriptions reuse
     * the bound query.
     */
    @Override protected final void finalize() { query.release(); }
}
