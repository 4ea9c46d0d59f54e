package unnamed;

import java.util.HashMap;
import java.util.HashSet;

import vpn.datareport.DataReportDatabase_Impl;

/**
 * Room-style open callback for DataReportDatabase_Impl. It creates, drops and checks the
 * ConnectReport and HourReport tables.
 */
public final class ReportOpenCallback extends OpenHelperDelegate {
    final DataReportDatabase_Impl database;

    public ReportOpenCallback(DataReportDatabase_Impl database) {
        super(1);
        this.database = database;
    }

    @Override
    public final void createAllTables(SqliteDatabase db) {
        // Column names, types and NOT NULL flags must stay identical to the expected schema in
        // validateMigration. Otherwise the check there throws IllegalStateException.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ConnectReport` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTime` INTEGER NOT NULL, `startElapsedTime` INTEGER NOT NULL, `startUpload` INTEGER NOT NULL, `startDownload` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `endElapsedTime` INTEGER NOT NULL, `endUpload` INTEGER NOT NULL, `endDownload` INTEGER NOT NULL, `connectTime` INTEGER NOT NULL, `upload` INTEGER NOT NULL, `download` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `HourReport` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hour` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `startElapsedTime` INTEGER NOT NULL, `startUpload` INTEGER NOT NULL, `startDownload` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `endElapsedTime` INTEGER NOT NULL, `endUpload` INTEGER NOT NULL, `endDownload` INTEGER NOT NULL, `connectTime` INTEGER NOT NULL, `upload` INTEGER NOT NULL, `download` INTEGER NOT NULL)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row, however often table
        // creation runs.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a841cd34ff477ad04a09e1f8b3334d88')");
    }

    @Override
    public final void dropAllTables(SqliteDatabase db) {
        // Only the two entity tables are dropped; room_master_table is left in place.
        db.execSQL("DROP TABLE IF EXISTS `ConnectReport`");
        db.execSQL("DROP TABLE IF EXISTS `HourReport`");
    }

    @Override
    protected final void onCreate(SqliteDatabase db) {
        // The null check covers a database built with no creation callbacks. Registered callbacks
        // run in list order.
        if (DataReportDatabase_Impl.getCallbacks(database) != null) {
            int size = DataReportDatabase_Impl.getCallbackList(database).size();
            for (int i = 0; i < size; i++) {
                ((DatabaseCallback) DataReportDatabase_Impl.getCallbackItems(database).get(i)).onCreate(db);
            }
        }
    }

    @Override
    public final void onOpen(SqliteDatabase db) {
        // The handle is stored first. Invalidation tracker setup and the open callbacks then run,
        // in that order.
        DataReportDatabase_Impl.setDatabase(database, db);
        DataReportDatabase_Impl.initInvalidationTracker(database, db);
        if (DataReportDatabase_Impl.getOpenCallbacks(database) != null) {
            int size = DataReportDatabase_Impl.getOpenCallbackList(database).size();
            for (int i = 0; i < size; i++) {
                ((DatabaseCallback) DataReportDatabase_Impl.getOpenCallbackItems(database).get(i)).onOpen(db);
            }
        }
    }

    @Override
    public final void onPostMigrate(SqliteDatabase db) {
        // 空实现
    }

    @Override
    public final void onPreMigrate(SqliteDatabase db) {
        // Runs before any migration step touches the tables.
        CursorUtil.dropFtsSyncTriggers(db);
    }

    @Override
    protected final void validateMigration(SqliteDatabase db) {

        // Expected ConnectReport schema, mirroring createAllTables: every column INTEGER NOT NULL,
        // with id as the only key column (1) and the others 0.
        HashMap<String, ColumnSchema> connectColumns = new HashMap<>(12);
        connectColumns.put("id", new ColumnSchema("id", "INTEGER", true, 1));
        connectColumns.put("startTime", new ColumnSchema("startTime", "INTEGER", true, 0));
        connectColumns.put("startElapsedTime", new ColumnSchema("startElapsedTime", "INTEGER", true, 0));
        connectColumns.put("startUpload", new ColumnSchema("startUpload", "INTEGER", true, 0));
        connectColumns.put("startDownload", new ColumnSchema("startDownload", "INTEGER", true, 0));
        connectColumns.put("endTime", new ColumnSchema("endTime", "INTEGER", true, 0));
        connectColumns.put("endElapsedTime", new ColumnSchema("endElapsedTime", "INTEGER", true, 0));
        connectColumns.put("endUpload", new ColumnSchema("endUpload", "INTEGER", true, 0));
        connectColumns.put("endDownload", new ColumnSchema("endDownload", "INTEGER", true, 0));
        connectColumns.put("connectTime", new ColumnSchema("connectTime", "INTEGER", true, 0));
        connectColumns.put("upload", new ColumnSchema("upload", "INTEGER", true, 0));
        connectColumns.put("download", new ColumnSchema("download", "INTEGER", true, 0));
        // Neither foreign keys nor indexes are expected, so both sets are empty. Adding an index
        // to the table without listing it here makes equals fail.
        HashSet<ForeignKeySchema> connectForeignKeySet = new HashSet<>(0);
        HashSet<IndexSchema> connectIndexSet = new HashSet<>(0);
        TableSchema connectExpected = new TableSchema("ConnectReport", connectColumns, connectForeignKeySet, connectIndexSet);
        TableSchema connectActual = TableSchema.read(db, "ConnectReport");
        // Any difference in columns, keys or indexes aborts the open. The message carries both the
        // expected and the found schema.
        if (!connectExpected.equals(connectActual)) {
            throw new IllegalStateException("Migration didn't properly handle ConnectReport(vpn.datareport.ConnectReport).\n Expected:\n" + connectExpected + "\n Found:\n" + connectActual);
        } else {

            // Reached only when ConnectReport matched, so only the first mismatching table is
            // reported. This is the same layout plus the hour column, 13 entries.
            HashMap<String, ColumnSchema> hourColumns = new HashMap<>(13);
            hourColumns.put("id", new ColumnSchema("id", "INTEGER", true, 1));
            hourColumns.put("hour", new ColumnSchema("hour", "INTEGER", true, 0));
            hourColumns.put("startTime", new ColumnSchema("startTime", "INTEGER", true, 0));
            hourColumns.put("startElapsedTime", new ColumnSchema("startElapsedTime", "INTEGER", true, 0));
            hourColumns.put("startUpload", new ColumnSchema("startUpload", "INTEGER", true, 0));
            hourColumns.put("startDownload", new ColumnSchema("startDownload", "INTEGER", true, 0));
            hourColumns.put("endTime", new ColumnSchema("endTime", "INTEGER", true, 0));
            hourColumns.put("endElapsedTime", new ColumnSchema("endElapsedTime", "INTEGER", true, 0));
            hourColumns.put("endUpload", new ColumnSchema("endUpload", "INTEGER", true, 0));
            hourColumns.put("endDownload", new ColumnSchema("endDownload", "INTEGER", true, 0));
            hourColumns.put("connectTime", new ColumnSchema("connectTime", "INTEGER", true, 0));
            hourColumns.put("upload", new ColumnSchema("upload", "INTEGER", true, 0));
            hourColumns.put("download", new ColumnSchema("download", "INTEGER", true, 0));
            HashSet<ForeignKeySchema> hourForeignKeySet = new HashSet<>(0);
            HashSet<IndexSchema> hourIndexSet = new HashSet<>(0);
            TableSchema hourExpected = new TableSchema("HourReport", hourColumns, hourForeignKeySet, hourIndexSet);
            TableSchema hourActual = TableSchema.read(db, "HourReport");
            if (!hourExpected.equals(hourActual)) {
                throw new IllegalStateException("Migration didn't properly handle HourReport(vpn.datareport.HourReport).\n Expected:\n" + hourExpected + "\n Found:\n" + hourActual);
            }
        }
    }
}
