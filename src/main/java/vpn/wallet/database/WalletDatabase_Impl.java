/*
 * Concrete wallet database. It lazily creates one WalletDaoImpl, builds the SQLite open helper
 * around OpenCallback, tracks changes to WalletHistory, and can delete all rows. OpenCallback
 * calls back through the package-level accessors here to read the callbacks, store the opened
 * database and start the tracker.
 */
package vpn.wallet.database;

import java.util.HashMap;
import java.util.List;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class WalletDatabase_Impl extends WalletDatabase {

    private volatile WalletDao walletDao;

    @Override
    final WalletDao walletDao() {
        // The volatile field lets later calls return without taking the lock once the DAO exists.
        if (walletDao != null) return walletDao;
        synchronized (this) {
            if (walletDao == null) {
                walletDao = new WalletDaoImpl(this);
            }
            return walletDao;
        }
    }

    // OpenCallback is a class of its own, so it reaches the protected Room state through these.
    final List<RoomDatabase.Callback> getCallbacks() {
        return mCallbacks;
    }

    final void setDatabase(SupportSQLiteDatabase db) {
        mDatabase = db;
    }

    final void initInvalidationTracker(SupportSQLiteDatabase db) {
        internalInitInvalidationTracker(db);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Only WalletHistory is tracked, which is the table the observe queries name.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0),
                "WalletHistory");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The first hash must equal the one OpenCallback writes to room_master_table; the second
        // is Room's legacy hash.
        RoomOpenHelper openCallback = new RoomOpenHelper(databaseConfiguration, new OpenCallback(this), "55e886e89d2cb41fc547f6869d80592d", "c4ca79aad18f6c57706e20dfe929e664");
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context)
                .name(databaseConfiguration.name)
                .callback(openCallback).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final void clearAllTables() {
        // Throws if called on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDb = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDb.execSQL("DELETE FROM `WalletHistory`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the delete commits, a full WAL checkpoint runs. VACUUM then shrinks the file,
            // but only when no transaction is open, because VACUUM cannot run inside one.
            writableDb.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDb.inTransaction()) {
                writableDb.execSQL("VACUUM");
            }
        }
    }

}
