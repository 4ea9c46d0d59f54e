package vpn.wallet.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.aim;
import unnamed.aja;
import unnamed.ajb;

/**
 * Maps every WalletHistory row, newest first, into objects.
 */
final class WalletHistoryListCallable implements Callable<List<WalletHistory>> {

    private final WalletDaoImpl dao;
    private final aim query;

    WalletHistoryListCallable(WalletDaoImpl dao, aim query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    protected final void finalize() {
        // The query is released only when this callable is garbage collected.
        query.a();
    }

    @Override
    public final List<WalletHistory> call() {
        Cursor cursor = ajb.a(dao.database, query, false, null);
        try {
            // Columns are looked up by name, so the mapping does not depend on the order of SELECT
            // *.
            int columnIndexOrThrow = aja.a(cursor, "id");
            int columnIndexOrThrow2 = aja.a(cursor, "time");
            int columnIndexOrThrow3 = aja.a(cursor, "date");
            int columnIndexOrThrow4 = aja.a(cursor, "wTransaction");
            int columnIndexOrThrow5 = aja.a(cursor, "script");
            int columnIndexOrThrow6 = aja.a(cursor, "title");
            int columnIndexOrThrow7 = aja.a(cursor, "desc");
            int columnIndexOrThrow8 = aja.a(cursor, "hasX2");
            int columnIndexOrThrow9 = aja.a(cursor, "point");
            int columnIndexOrThrow10 = aja.a(cursor, "currentPoint");
            // Presized to the row count. An empty table returns an empty list, never null.
            ArrayList<WalletHistory> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                WalletHistory walletHistory = new WalletHistory();
                walletHistory.setId(cursor.getInt(columnIndexOrThrow));
                walletHistory.setTime(cursor.getLong(columnIndexOrThrow2));
                walletHistory.setDate(cursor.getInt(columnIndexOrThrow3));
                walletHistory.setTransaction(cursor.getInt(columnIndexOrThrow4));
                walletHistory.setScript(cursor.getInt(columnIndexOrThrow5));
                walletHistory.setTitle(cursor.getString(columnIndexOrThrow6));
                walletHistory.setDesc(cursor.getString(columnIndexOrThrow7));
                // hasX2 is stored as 0 or 1.
                walletHistory.setHasX2(cursor.getInt(columnIndexOrThrow8) != 0);
                walletHistory.setPoint(cursor.getInt(columnIndexOrThrow9));
                walletHistory.setCurrentPoint(cursor.getInt(columnIndexOrThrow10));
                arrayList.add(walletHistory);
            }
            return arrayList;
        } finally {
            // The cursor is closed even if the mapping throws.
            cursor.close();
        }
    }
}
