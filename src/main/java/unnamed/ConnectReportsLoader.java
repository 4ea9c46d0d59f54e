package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of the query to a ConnectReport; an empty result gives an empty list, never null.
 */
final class ConnectReportsLoader implements Callable {
    final ReportDaoImpl dao;
    final SqlQuery query;

    ConnectReportsLoader(ReportDaoImpl dao, SqlQuery query) {
        this.dao = dao;
        this.query = query;
    }

    private List<ConnectReport> loadConnectReports() {
        Cursor cursor = QueryRunner.query(this.dao.database, this.query, false);

        List<ConnectReport> reports;
        try {
            int hourIndex = ColumnIndexUtil.indexOf(cursor, "hour");
            int uploadIndex = ColumnIndexUtil.indexOf(cursor, "upload");
            int downloadIndex = ColumnIndexUtil.indexOf(cursor, "download");
            int connectTimeIndex = ColumnIndexUtil.indexOf(cursor, "connectTime");
            // Presized to the row count so adding rows does not grow the list.
            ArrayList<ConnectReport> rows = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                ConnectReport row = new ConnectReport();
                row.setHour(cursor.getInt(hourIndex));
                row.setUpload(cursor.getLong(uploadIndex));
                row.setDownload(cursor.getLong(downloadIndex));
                row.setConnectTime(cursor.getLong(connectTimeIndex));
                rows.add(row);
            }

            reports = rows;
        } finally {
            // Closed in finally so a failing row still releases the cursor.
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
