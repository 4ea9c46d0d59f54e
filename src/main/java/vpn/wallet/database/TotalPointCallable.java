/*
 * Runs the earned-points sum query from getTotalPoint once. A null result, which SUM gives when
 * there are no earned rows, makes Maybe.fromCallable complete empty instead of emitting.
 */
package vpn.wallet.database;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

final class TotalPointCallable implements Callable<Integer> {
    private final WalletDaoImpl dao;
    private final RoomSQLiteQuery query;

    TotalPointCallable(WalletDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    protected final void finalize() {
        // The pooled query is released only when this object is garbage collected.
        query.release();
    }


    @Override
    public final Integer call() {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            return cursor.moveToFirst()
                    ? cursor.isNull(0) ? null : cursor.getInt(0)
                    : null;
        } finally {
            cursor.close();
        }
    }
}
