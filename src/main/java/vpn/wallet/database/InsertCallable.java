/*
 * Inserts one WalletHistory row through the DAO's insertion adapter, inside a database
 * transaction.
 */
package vpn.wallet.database;

import java.util.concurrent.Callable;

final class InsertCallable implements Callable<Void> {

    private final WalletDaoImpl dao;
    private final WalletHistory history;

    InsertCallable(WalletDaoImpl dao, WalletHistory history) {
        this.dao = dao;
        this.history = history;
    }


    @Override
    public final Void call() {
        dao.database.beginTransaction();
        try {
            dao.insertionAdapter.insert(history);
            // The transaction is marked successful only after insert returns; if insert throws,
            // endTransaction rolls the row back.
            dao.database.setTransactionSuccessful();
            return null;
        } finally {
            dao.database.endTransaction();
        }
    }
}
