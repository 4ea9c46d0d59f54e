/*
 * Implements ReportDao on a RoomDatabase by wrapping each operation in a Callable inside a
 * Completable, Single or Maybe, so no database work runs until subscription. The constructor
 * builds the insert adapters and delete statements once and shares them with the callables through
 * package fields. Each query method acquires a pooled RoomSQLiteQuery and binds its arguments
 * immediately. It then hands the query to a callable that runs it and releases it in finalize.
 */
package unnamed;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public final class ReportDaoImpl implements ReportDao {

    /**
     * These fields are package-private so that the callables can reach this instance's database,
     * adapters and statements.
     */
    final RoomDatabase database;

    final EntityInsertionAdapter connectInsertAdapter;

    final EntityInsertionAdapter hourInsertAdapter;

    final SharedSQLiteStatement connectDeleteStatement;

    final SharedSQLiteStatement hourDeleteStatement;

    public ReportDaoImpl(RoomDatabase database) {
        this.database = database;
        this.connectInsertAdapter = new ConnectReportInsertAdapter(this, database);
        this.hourInsertAdapter = new InsertHourReportAdapter(this, database);
        this.connectDeleteStatement = new ClearConnectReportStatement(this, database);
        this.hourDeleteStatement = new ClearHourReportStatement(this, database);
    }

    @Override
    public final Completable deleteAllConnectReports() {
        return Completable.fromCallable(new ConnectReportDeleteCallable(this));
    }

    @Override
    public final Completable insertConnectReport(HourReport report) {

        return Completable.fromCallable(new InsertReportCallable(this, report));
    }

    @Override
    public final Completable insertHourReport(HourReport report) {
        return Completable.fromCallable(new HourReportInsertCallable(this, report));
    }

    @Override
    public final Single<List<HourReport>> queryHourlyTotals(long startOfDay, long endOfDay) {

        // BETWEEN includes both bounds, so rows starting exactly at endOfDay are counted. Rows are
        // summed per hour value.
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(
                "SELECT hour, SUM(upload) AS upload, SUM(download) AS download, SUM(connectTime) AS connectTime FROM HourReport WHERE startTime BETWEEN ? AND ? GROUP BY hour ORDER BY startTime ASC",
                2);
        sqlQuery.bindLong(1, startOfDay);
        sqlQuery.bindLong(2, endOfDay);


        return Single.fromCallable(new ConnectReportsLoader(this, sqlQuery));
    }

    @Override
    public final Single<List<HourReport>> queryDailyTotals(String groupFormat, long from, long to) {

        // startTime is divided by 1000 before 'unixepoch', which takes seconds, so startTime is
        // treated as milliseconds. The bound format then picks the grouping; for example,
        // '%Y-%m-%d' gives one row per UTC day, with MIN(startTime) as that row's start.
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(
                "SELECT MIN(startTime) AS startTime, SUM(upload) AS upload, SUM(download) AS download, SUM(connectTime) AS connectTime FROM HourReport WHERE startTime BETWEEN ? AND ? GROUP BY STRFTIME(?, DATETIME(startTime/1000, 'unixepoch')) ORDER BY startTime ASC",
                3);
        sqlQuery.bindLong(1, from);
        sqlQuery.bindLong(2, to);
        // A null format is bound as SQL NULL, so STRFTIME yields NULL for every row and all rows
        // fall into one group.
        if (groupFormat == null) {
            sqlQuery.bindNull(3);
        } else {
            sqlQuery.bindString(3, groupFormat);
        }


        return Single.fromCallable(new DailyReportCallable(this, sqlQuery));
    }

    @Override
    public final Completable deleteAllHourReports() {
        return Completable.fromCallable(new HourReportDeleteCallable(this));
    }

    @Override
    public final Single<HourReport> queryTotal() {
        // An aggregate query without GROUP BY yields one row even when the table is empty.
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT  MIN(startTime) AS startTime, SUM(download) AS download, SUM(upload) AS upload, SUM(connectTime) AS connectTime FROM  HourReport",
                0);

        return Single.fromCallable(new TotalReportCallable(this, sqlQuery));
    }

    @Override
    public final Maybe<HourReport> findLatestConnectReport() {


        // The subquery picks the greatest startTime, and LIMIT 1 keeps a single row when several
        // rows share it.
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(
                "SELECT * FROM ConnectReport WHERE startTime = (SELECT MAX(startTime) FROM ConnectReport) ORDER BY startTime DESC LIMIT 1",
                0);


        return Maybe.fromCallable(new LatestConnectReportCallable(this, sqlQuery));
    }

    @Override
    public final Maybe<HourReport> findLatestHourReport() {
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM HourReport WHERE startTime = (SELECT MAX(startTime) FROM HourReport) ORDER BY startTime DESC LIMIT 1",

                0

        );
        return Maybe.fromCallable(new HourReportLoader(this, sqlQuery));
    }
}
