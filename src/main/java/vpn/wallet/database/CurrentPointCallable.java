package vpn.wallet.database;

import android.database.Cursor;

import java.util.concurrent.Callable;

import unnamed.aim;
import unnamed.ajb;

final class CurrentPointCallable implements Callable<Integer> {

    private final WalletDaoImpl dao;
    private final aim query;

    CurrentPointCallable(WalletDaoImpl dao, aim query) {
        this.dao = dao;
        this.query = query;
    }


    /**
     * The query is released only when this callable is garbage collected, not after each call.
     */
    @Override
    protected final void finalize() {
        query.a();
    }


    @Override
    public final Integer call() {
        // Returns null for no row or a NULL value, and the Maybe treats null as empty.
        Cursor cursor = ajb.a(dao.database, query, false, null);
        try {
            return cursor.moveToFirst()
                    ? cursor.isNull(0) ? null : cursor.getInt(0)
                    : null;
        } finally {
            cursor.close();
        }
    }
}
