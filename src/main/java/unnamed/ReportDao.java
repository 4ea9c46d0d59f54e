package unnamed;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

/**
 * Data access for the ConnectReport and HourReport tables; ReportDaoImpl holds the queries.
 */
public interface ReportDao {

    /**
     * Rows of both tables are HourReport objects, so the connect report insert takes one too.
     */
    Completable insertConnectReport(HourReport report);

    Completable insertHourReport(HourReport report);

    Single<List<HourReport>> queryHourlyTotals(long startOfDay, long endOfDay);

    Single<List<HourReport>> queryDailyTotals(String groupFormat, long from, long to);

    Single<HourReport> queryTotal();

    /**
     * Maybe, so an empty table gives no value instead of an error.
     */
    Maybe<HourReport> findLatestConnectReport();

    Maybe<HourReport> findLatestHourReport();

    Completable deleteAllConnectReports();

    Completable deleteAllHourReports();
}
