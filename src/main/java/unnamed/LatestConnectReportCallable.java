package unnamed;

import android.database.Cursor;

import java.util.concurrent.Callable;

final class LatestConnectReportCallable implements Callable {
    final ReportDaoImpl owner;
    final SqlQuery query;

    LatestConnectReportCallable(ReportDaoImpl owner, SqlQuery query) {
        this.owner = owner;
        this.query = query;
    }

    /**
     * Returns null on an empty table, which the Maybe turns into an empty completion.
     */
    private ConnectSnapshot readLatestConnect() {
        Cursor c = CursorUtil.query(owner.database, query, false);
        try {
            // All twelve columns are resolved by name first. A renamed or missing column throws
            // here, before any row is read.
            int idxId = ColumnIndexUtil.getColumnIndexOrThrow(c, "id");
            int idxStartTime = ColumnIndexUtil.getColumnIndexOrThrow(c, "startTime");
            int idxStartElapsedTime = ColumnIndexUtil.getColumnIndexOrThrow(c, "startElapsedTime");
            int idxStartUpload = ColumnIndexUtil.getColumnIndexOrThrow(c, "startUpload");
            int idxStartDownload = ColumnIndexUtil.getColumnIndexOrThrow(c, "startDownload");
            int idxEndTime = ColumnIndexUtil.getColumnIndexOrThrow(c, "endTime");
            int idxEndElapsedTime = ColumnIndexUtil.getColumnIndexOrThrow(c, "endElapsedTime");
            int idxEndUpload = ColumnIndexUtil.getColumnIndexOrThrow(c, "endUpload");
            int idxEndDownload = ColumnIndexUtil.getColumnIndexOrThrow(c, "endDownload");
            int idxConnectTime = ColumnIndexUtil.getColumnIndexOrThrow(c, "connectTime");
            int idxUpload = ColumnIndexUtil.getColumnIndexOrThrow(c, "upload");
            int idxDownload = ColumnIndexUtil.getColumnIndexOrThrow(c, "download");
            ConnectSnapshot result = null;
            // Only the first row is read; the query's LIMIT 1 guarantees there is at most one.
            if (c.moveToFirst()) {
                result = new ConnectSnapshot();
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
            return result;
        } finally {
            c.close();
        }
    }

    @Override public final Object call() { return readLatestConnect(); }
    /**
     * The query is released at finalization, not after each call, so every subscription runs the
     * same bound query.
     */
    @Override protected final void finalize() { query.release(); }
}
