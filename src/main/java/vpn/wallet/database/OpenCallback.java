package vpn.wallet.database;

import java.util.HashMap;
import java.util.HashSet;

import unnamed.aig;
import unnamed.aik;
import unnamed.ail;
import unnamed.ajb;
import unnamed.aje;
import unnamed.ajf;
import unnamed.ajt;

/**
 * Creates, opens and validates the WalletHistory schema at version 1.
 */
final class OpenCallback extends aik {

    private final WalletDatabase_Impl database;

    OpenCallback(WalletDatabase_Impl database) {
        // Schema version 1.
        super(1);
        this.database = database;
    }

    @Override
    public final void createAllTables(ajt db) {
        // The column names, types and nullability here must match onValidateSchema and the insert
        // statement, or validation fails.
        db.c("CREATE TABLE IF NOT EXISTS `WalletHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `date` INTEGER NOT NULL, `wTransaction` INTEGER NOT NULL, `script` INTEGER NOT NULL, `title` TEXT, `desc` TEXT, `hasX2` INTEGER NOT NULL, `point` INTEGER NOT NULL, `currentPoint` INTEGER NOT NULL)");
        db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the schema identity hash. It is the same value WalletDatabase_Impl passes
        // when building the open helper.
        db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '55e886e89d2cb41fc547f6869d80592d')");
    }

    @Override
    public final void dropAllTables(ajt db) {
        db.c("DROP TABLE IF EXISTS `WalletHistory`");
        // Registered callbacks are notified after the table is dropped.
        if (database.mCallbacks != null) {
            int size = database.mCallbacks.size();
            for (int i = 0; i < size; i++) {
                ((aig) database.mCallbacks.get(i)).c(db);
            }
        }
    }

    @Override
    public final void onCreate(ajt db) {
        if (database.mCallbacks != null) {
            int size = database.mCallbacks.size();
            for (int i = 0; i < size; i++) {
                ((aig) database.mCallbacks.get(i)).a(db);
            }
        }
    }

    @Override
    public final void onOpen(ajt db) {
        // The handle is stored before the invalidation tracker is initialised with it, so LiveData
        // queries can track changes on this database.
        database.mDatabase = db;
        database.internalInitInvalidationTracker(db);
        if (database.mCallbacks != null) {
            int size = database.mCallbacks.size();
            for (int i = 0; i < size; i++) {
                ((aig) database.mCallbacks.get(i)).b(db);
            }
        }
    }

    @Override
    public final void onPostMigrate(ajt db) {

    }

    @Override
    public final void onPreMigrate(ajt db) {
        ajb.a(db);
    }

    /**
     * Compares the table as found on disk with the expected columns. Any difference in type,
     * nullability or primary key fails, with both descriptions in the message.
     */
    @Override
    public final ail onValidateSchema(ajt db) {
        HashMap<String, ajf> hashMap = new HashMap<>(10);
        // id is the only primary key column.
        hashMap.put("id", new ajf("id", "INTEGER", true, 1, null, 1));
        hashMap.put("time", new ajf("time", "INTEGER", true, 0, null, 1));
        hashMap.put("date", new ajf("date", "INTEGER", true, 0, null, 1));
        hashMap.put("wTransaction", new ajf("wTransaction", "INTEGER", true, 0, null, 1));
        hashMap.put("script", new ajf("script", "INTEGER", true, 0, null, 1));
        hashMap.put("title", new ajf("title", "TEXT", false, 0, null, 1));
        hashMap.put("desc", new ajf("desc", "TEXT", false, 0, null, 1));
        hashMap.put("hasX2", new ajf("hasX2", "INTEGER", true, 0, null, 1));
        hashMap.put("point", new ajf("point", "INTEGER", true, 0, null, 1));
        hashMap.put("currentPoint", new ajf("currentPoint", "INTEGER", true, 0, null, 1));
        aje expected = new aje(
                "WalletHistory",
                hashMap,
                new HashSet<>(0),
                new HashSet<>(0)
        );
        aje read = aje.a(db, "WalletHistory");
        if (expected.equals(read)) {
            return new ail(true, null);
        } else {
            return new ail(false, "WalletHistory(vpn.wallet.database.WalletHistory).\n"
                    + " Expected:\n" + expected
                    + "\n"
                    + " Found:\n" + read);
        }
    }

}
