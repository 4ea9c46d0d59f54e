/*
 * Serves as the Room open-helper delegate for schema version 1 of a database with two tables,
 * ConnectReport and HourReport. Room calls createAllTables on first creation and then onCreate to
 * notify registered callbacks. On every open, onOpen stores the connection, starts invalidation
 * tracking and notifies callbacks, in that order. validateMigration compares each table's live
 * schema against an expected description and throws when they differ, and dropAllTables removes
 * both data tables. The table SQL, the expected columns here and the insert adapter bindings must
 * all describe the same columns.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.HashMap;
import java.util.HashSet;

import vpn.datareport.DataReportDatabase_Impl;

public final class ReportOpenCallback extends RoomOpenHelper.Delegate {
    final DataReportDatabase_Impl database;

    public ReportOpenCallback(DataReportDatabase_Impl database) {
        // 1 is the schema version that Room compares with the stored one to decide whether
        // migrations run.
        super(1);
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // The two tables share one layout, except that HourReport adds an hour column. Every
        // column is a NOT NULL integer, and id autoincrements.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ConnectReport` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTime` INTEGER NOT NULL, `startElapsedTime` INTEGER NOT NULL, `startUpload` INTEGER NOT NULL, `startDownload` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `endElapsedTime` INTEGER NOT NULL, `endUpload` INTEGER NOT NULL, `endDownload` INTEGER NOT NULL, `connectTime` INTEGER NOT NULL, `upload` INTEGER NOT NULL, `download` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `HourReport` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hour` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `startElapsedTime` INTEGER NOT NULL, `startUpload` INTEGER NOT NULL, `startDownload` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `endElapsedTime` INTEGER NOT NULL, `endUpload` INTEGER NOT NULL, `endDownload` INTEGER NOT NULL, `connectTime` INTEGER NOT NULL, `upload` INTEGER NOT NULL, `download` INTEGER NOT NULL)");
        // Room keeps the schema identity hash in this table and checks it on open against the hash
        // it expects.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a841cd34ff477ad04a09e1f8b3334d88')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // Only the data tables are dropped; room_master_table stays.
        db.execSQL("DROP TABLE IF EXISTS `ConnectReport`");
        db.execSQL("DROP TABLE IF EXISTS `HourReport`");
    }

    @Override
    protected final void onCreate(SupportSQLiteDatabase db) {
        // Callbacks run only when the database has a callback list, and each one gets onCreate
        // with the new connection in list order.
        if (DataReportDatabase_Impl.getCallbacks(database) != null) {
            int size = DataReportDatabase_Impl.getCallbackList(database).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) DataReportDatabase_Impl.callbacksOf(database).get(i)).onCreate(db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored and invalidation tracking is set up before any callback runs,
        // so a callback's queries see a ready database.
        DataReportDatabase_Impl.setDatabase(database, db);
        DataReportDatabase_Impl.initInvalidationTracker(database, db);
        if (DataReportDatabase_Impl.getRegisteredCallbacks(database) != null) {
            int size = DataReportDatabase_Impl.getDatabaseCallbacks(database).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) DataReportDatabase_Impl.getRoomCallbacks(database).get(i)).onOpen(db);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
        // 空实现
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Room drops any FTS sync triggers before migrating, though this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    protected final void validateMigration(SupportSQLiteDatabase db) {

        // The expected ConnectReport schema has twelve NOT NULL INTEGER columns, with id as the
        // first primary-key column (position 1) and all others at 0.
        HashMap<String, TableInfo.Column> connectColumns = new HashMap<>(12);
        connectColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        connectColumns.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
        connectColumns.put("startElapsedTime", new TableInfo.Column("startElapsedTime", "INTEGER", true, 0));
        connectColumns.put("startUpload", new TableInfo.Column("startUpload", "INTEGER", true, 0));
        connectColumns.put("startDownload", new TableInfo.Column("startDownload", "INTEGER", true, 0));
        connectColumns.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0));
        connectColumns.put("endElapsedTime", new TableInfo.Column("endElapsedTime", "INTEGER", true, 0));
        connectColumns.put("endUpload", new TableInfo.Column("endUpload", "INTEGER", true, 0));
        connectColumns.put("endDownload", new TableInfo.Column("endDownload", "INTEGER", true, 0));
        connectColumns.put("connectTime", new TableInfo.Column("connectTime", "INTEGER", true, 0));
        connectColumns.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0));
        connectColumns.put("download", new TableInfo.Column("download", "INTEGER", true, 0));
        // Empty sets mean the table must have no foreign keys and no indices in order to match.
        HashSet<TableInfo.ForeignKey> connectForeignKeySet = new HashSet<>(0);
        HashSet<TableInfo.Index> connectIndexSet = new HashSet<>(0);
        TableInfo connectExpected = new TableInfo("ConnectReport", connectColumns, connectForeignKeySet, connectIndexSet);
        // TableInfo.read inspects the live table, and equals compares name, columns, foreign keys
        // and indices.
        TableInfo connectActual = TableInfo.read(db, "ConnectReport");
        // A mismatch throws at once, so HourReport is checked only after ConnectReport passes.
        if (!connectExpected.equals(connectActual)) {
            // The message includes both schema descriptions so it shows which columns differ.
            throw new IllegalStateException("Migration didn't properly handle ConnectReport(vpn.datareport.ConnectReport).\n Expected:\n" + connectExpected + "\n Found:\n" + connectActual);
        } else {

            // These are the same expectations applied to HourReport plus its hour column, thirteen
            // columns in all.
            HashMap<String, TableInfo.Column> hourColumns = new HashMap<>(13);
            hourColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
            hourColumns.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0));
            hourColumns.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
            hourColumns.put("startElapsedTime", new TableInfo.Column("startElapsedTime", "INTEGER", true, 0));
            hourColumns.put("startUpload", new TableInfo.Column("startUpload", "INTEGER", true, 0));
            hourColumns.put("startDownload", new TableInfo.Column("startDownload", "INTEGER", true, 0));
            hourColumns.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0));
            hourColumns.put("endElapsedTime", new TableInfo.Column("endElapsedTime", "INTEGER", true, 0));
            hourColumns.put("endUpload", new TableInfo.Column("endUpload", "INTEGER", true, 0));
            hourColumns.put("endDownload", new TableInfo.Column("endDownload", "INTEGER", true, 0));
            hourColumns.put("connectTime", new TableInfo.Column("connectTime", "INTEGER", true, 0));
            hourColumns.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0));
            hourColumns.put("download", new TableInfo.Column("download", "INTEGER", true, 0));
            HashSet<TableInfo.ForeignKey> hourForeignKeySet = new HashSet<>(0);
            HashSet<TableInfo.Index> hourIndexSet = new HashSet<>(0);
            TableInfo hourExpected = new TableInfo("HourReport", hourColumns, hourForeignKeySet, hourIndexSet);
            TableInfo hourActual = TableInfo.read(db, "HourReport");
            if (!hourExpected.equals(hourActual)) {
                throw new IllegalStateException("Migration didn't properly handle HourReport(vpn.datareport.HourReport).\n Expected:\n" + hourExpected + "\n Found:\n" + hourActual);
            }
        }
    }
}
