/*
 * Runs the list query from WalletDaoImpl.getAll and maps each result row to a new WalletHistory
 * through its setters, keeping cursor order. Column positions are looked up by name once, before
 * the loop, so the mapping does not depend on the order of columns in the SELECT.
 */
package vpn.wallet.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

final class WalletHistoryListCallable implements Callable<List<WalletHistory>> {

    private final WalletDaoImpl dao;
    private final RoomSQLiteQuery query;

    WalletHistoryListCallable(WalletDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    protected final void finalize() {
        // The pooled query is released only when this object is garbage collected.
        query.release();
    }

    @Override
    public final List<WalletHistory> call() {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Throws if any named column is missing from the result, for example after a schema
            // change.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "wTransaction");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "script");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "hasX2");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "point");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "currentPoint");
            // Sized to the row count; an empty table yields an empty list, never null.
            ArrayList<WalletHistory> arrayList = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once.
            while (cursor.moveToNext()) {
                WalletHistory walletHistory = new WalletHistory();
                walletHistory.setId(cursor.getInt(columnIndexOrThrow));
                walletHistory.setTime(cursor.getLong(columnIndexOrThrow2));
                walletHistory.setDate(cursor.getInt(columnIndexOrThrow3));
                walletHistory.setTransaction(cursor.getInt(columnIndexOrThrow4));
                walletHistory.setScript(cursor.getInt(columnIndexOrThrow5));
                // getString returns null for SQL NULL titles and descriptions.
                walletHistory.setTitle(cursor.getString(columnIndexOrThrow6));
                walletHistory.setDesc(cursor.getString(columnIndexOrThrow7));
                // hasX2 is stored as an integer, and any nonzero value reads as true.
                walletHistory.setHasX2(cursor.getInt(columnIndexOrThrow8) != 0);
                walletHistory.setPoint(cursor.getInt(columnIndexOrThrow9));
                walletHistory.setCurrentPoint(cursor.getInt(columnIndexOrThrow10));
                arrayList.add(walletHistory);
            }
            return arrayList;
        } finally {
            // Closed in finally, so a failed column lookup does not leave the cursor open.
            cursor.close();
        }
    }
}
