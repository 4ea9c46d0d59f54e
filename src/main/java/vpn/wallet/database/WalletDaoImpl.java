/*
 * Implements WalletDao on a RoomDatabase by wrapping each operation in a Callable. Inserts go
 * through WalletHistoryInsertAdapter. One-time reads return an Rx Maybe or Single. The observe
 * methods build LiveData that Room's invalidation tracker re-runs when WalletHistory changes.
 * database and insertionAdapter are package-visible so those callables can use them.
 */
package vpn.wallet.database;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

public final class WalletDaoImpl implements WalletDao {

    final RoomDatabase database;

    final EntityInsertionAdapter<WalletHistory> insertionAdapter;

    public WalletDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new WalletHistoryInsertAdapter(this,database);
    }

    @Override
    public final Completable insert(WalletHistory history) {
        // Nothing runs until the Completable is subscribed, and each subscription inserts once.
        return Completable.fromCallable(new InsertCallable(this,history));
    }

    @Override
    public final Maybe<Integer> getTotalPoint() {
        // Sums only earned rows (wTransaction 0), so spent rows do not reduce the total. Example:
        // earning 10 and 5 and spending 8 gives 15.
        final String sql = "SELECT SUM(point) FROM WalletHistory WHERE wTransaction = 0";
        return Maybe.fromCallable(new TotalPointCallable(this, RoomSQLiteQuery.acquire(sql, 0)));
    }

    @Override
    public final Maybe<Integer> getCurrentPoint() {
        // The balance is the currentPoint of the row with the highest id, which is the last one
        // inserted. An empty table returns no row, so the Maybe completes empty.
        final String sql = "SELECT currentPoint FROM WalletHistory ORDER BY id DESC LIMIT 1";
        return Maybe.fromCallable(new CurrentPointCallable(this, RoomSQLiteQuery.acquire(sql, 0)));
    }

    @Override
    public final LiveData<Integer> observeTotalPoint() {
        final String sql = "SELECT SUM(point) FROM WalletHistory WHERE wTransaction = 0";
        return database
                .getInvalidationTracker()
                .createLiveData(new String[]{"WalletHistory"}, false
                        , new ObservedTotalPointCallable(this, RoomSQLiteQuery.acquire(sql, 0)));
    }

    @Override
    public final LiveData<Integer> observeCurrentPoint() {
        final String sql = "SELECT currentPoint FROM WalletHistory ORDER BY id DESC LIMIT 1";
        return database
                .getInvalidationTracker()
                .createLiveData(new String[]{"WalletHistory"}, false
                        , new ObservedCurrentPointCallable(this, RoomSQLiteQuery.acquire(sql, 0)));
    }

    @Override
    public final Single<List<WalletHistory>> getAll() {
        // Newest rows come first, by descending id.
        final String sql = "SELECT * FROM WalletHistory ORDER BY id DESC";
        return Single.fromCallable(new WalletHistoryListCallable(this, RoomSQLiteQuery.acquire(sql, 0)));
    }

}
