package vpn.wallet.database;

import java.util.HashMap;

import unnamed.ahf;
import unnamed.aho;
import unnamed.aij;
import unnamed.ajt;
import unnamed.aju;
import unnamed.ajw;

public final class WalletDatabase_Impl extends WalletDatabase {

    private volatile WalletDao walletDao;

    @Override
    final WalletDao walletDao() {
        // Fast path without locking. The volatile field makes the published DAO visible to other
        // threads.
        if (walletDao != null) return walletDao;
        synchronized (this) {
            if (walletDao == null) {
                walletDao = new WalletDaoImpl(this);
            }
            return walletDao;
        }
    }

    @Override
    public final aho createInvalidationTracker() {
        return new aho(this, new HashMap<>(0), new HashMap<>(0),
                "WalletHistory");
    }

    @Override
    public final aju createOpenHelper(ahf databaseConfiguration) {
        // These hashes must match the identity hash that createAllTables writes into
        // room_master_table.
        aij openCallback = new aij(databaseConfiguration, new OpenCallback(this), "55e886e89d2cb41fc547f6869d80592d", "c4ca79aad18f6c57706e20dfe929e664");
        ajw configuration = ajw.a(databaseConfiguration.b)
                .a(databaseConfiguration.c)
                .a(openCallback).a();
        return databaseConfiguration.a.a(configuration);
    }

    @Override
    public final void clearAllTables() {
        // Must not run on the main thread.
        super.assertNotMainThread();
        ajt writableDb = super.getOpenHelper().b();
        try {
            super.beginTransaction();
            writableDb.c("DELETE FROM `WalletHistory`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction ends so the deleted rows leave the
            // write-ahead log.
            writableDb.b("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDb.d()) {
                writableDb.c("VACUUM");
            }
        }
    }

}
