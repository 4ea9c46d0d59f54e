/*
 * Room's open-helper delegate for the wallet database at schema version 1. It creates the
 * WalletHistory table and Room's master table, and drops WalletHistory on a destructive migration.
 * Create, open and destructive-migration events are forwarded to each callback registered on the
 * database. It also checks that the WalletHistory table on disk has the expected columns. onOpen
 * hands the opened database to WalletDatabase_Impl and starts its invalidation tracker.
 */
package vpn.wallet.database;

import java.util.HashMap;
import java.util.HashSet;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class OpenCallback extends RoomOpenHelper.Delegate {

    private final WalletDatabase_Impl database;

    OpenCallback(WalletDatabase_Impl database) {
        // Passes 1 to Room as the schema version this delegate describes.
        super(1);
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // The columns and types here must match onValidateSchema and the column order bound in
        // WalletHistoryInsertAdapter, or validation fails on the next open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WalletHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `date` INTEGER NOT NULL, `wTransaction` INTEGER NOT NULL, `script` INTEGER NOT NULL, `title` TEXT, `desc` TEXT, `hasX2` INTEGER NOT NULL, `point` INTEGER NOT NULL, `currentPoint` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash that RoomOpenHelper compares on later opens. It must equal the
        // first hash passed in WalletDatabase_Impl.createOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '55e886e89d2cb41fc547f6869d80592d')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `WalletHistory`");
        // The null check covers a database built with no callback list.
        if (database.getCallbacks() != null) {
            int size = database.getCallbacks().size();
            for (int i = 0; i < size; i++) {
                database.getCallbacks().get(i).onDestructiveMigration(db);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        if (database.getCallbacks() != null) {
            int size = database.getCallbacks().size();
            for (int i = 0; i < size; i++) {
                database.getCallbacks().get(i).onCreate(db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // The opened database is stored first and the tracker is set up on it, so registered
        // callbacks run against a ready database.
        database.setDatabase(db);
        database.initInvalidationTracker(db);
        if (database.getCallbacks() != null) {
            int size = database.getCallbacks().size();
            for (int i = 0; i < size; i++) {
                database.getCallbacks().get(i).onOpen(db);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {

    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // FTS sync triggers are removed before any migration; this schema creates no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap<String, TableInfo.Column> hashMap = new HashMap<>(10);
        // Column arguments are name, SQL type, not-null flag, primary-key position (1 only for
        // id), default value and created-from flag.
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        hashMap.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        hashMap.put("wTransaction", new TableInfo.Column("wTransaction", "INTEGER", true, 0, null, 1));
        hashMap.put("script", new TableInfo.Column("script", "INTEGER", true, 0, null, 1));
        hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        hashMap.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, 1));
        hashMap.put("hasX2", new TableInfo.Column("hasX2", "INTEGER", true, 0, null, 1));
        hashMap.put("point", new TableInfo.Column("point", "INTEGER", true, 0, null, 1));
        hashMap.put("currentPoint", new TableInfo.Column("currentPoint", "INTEGER", true, 0, null, 1));
        TableInfo expected = new TableInfo(
                "WalletHistory",
                hashMap,
                new HashSet<>(0),
                new HashSet<>(0)
        );
        TableInfo read = TableInfo.read(db, "WalletHistory");
        // Any difference, for example title being NOT NULL on disk, fails validation, and the
        // message holds both table descriptions.
        if (expected.equals(read)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        } else {
            return new RoomOpenHelper.ValidationResult(false, "WalletHistory(vpn.wallet.database.WalletHistory).\n"
                    + " Expected:\n" + expected
                    + "\n"
                    + " Found:\n" + read);
        }
    }

}
