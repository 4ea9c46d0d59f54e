/*
 * Backs DataReportDatabase with an SQLite open helper that uses ReportOpenCallback, and tracks
 * changes to the ConnectReport and HourReport tables. clearAllTables empties both tables in one
 * transaction and then compacts the file. reportDao creates a single ReportDaoImpl on first use.
 * ReportOpenCallback lives in another package and receives this instance, so the static accessors
 * give it the protected mDatabase and mCallbacks fields and internalInitInvalidationTracker.
 */
package vpn.datareport;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import unnamed.ReportOpenCallback;
import unnamed.ReportDaoImpl;
import unnamed.ReportDao;

public final class DataReportDatabase_Impl extends DataReportDatabase {

  /**
   * Volatile so the unlocked null check in reportDao sees a fully built ReportDaoImpl written by
   * another thread.
   */
  private volatile ReportDao _reportDao;

  // Accessors for the open callback, which lives outside this class.
  public static SupportSQLiteDatabase setDatabase(DataReportDatabase_Impl impl, SupportSQLiteDatabase database) {
    // Stores the opened database in the protected mDatabase field and returns it. Six of the
    // accessors below return the same mCallbacks list.
    impl.mDatabase = database;
    return database;
  }

  public static List getCallbacks(DataReportDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List callbacksOf(DataReportDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static void initInvalidationTracker(DataReportDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.internalInitInvalidationTracker(database);
  }

  public static List getCallbackList(DataReportDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getRegisteredCallbacks(DataReportDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getDatabaseCallbacks(DataReportDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getRoomCallbacks(DataReportDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // ReportOpenCallback gets this instance so it can reach the protected members through the
    // accessors above, and RoomOpenHelper wraps it as the SQLite open callback.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new ReportOpenCallback(this), "a841cd34ff477ad04a09e1f8b3334d88", "83180d696e40580056cf610a7f0b6c50");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the factory in the configuration, so the SQLite implementation is
    // chosen wherever the database is built.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so change tracking covers just these two table names.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ConnectReport","HourReport");
  }

  @Override
  public final void clearAllTables() {
    // Both the deletes and the VACUUM need a background thread, and this check makes a main-thread
    // call fail early.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ConnectReport`");
      _db.execSQL("DELETE FROM `HourReport`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, whether or not it succeeded. The full WAL checkpoint
      // writes the deletions into the main file before compacting.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final ReportDao reportDao() {
    // Fast path without locking; the synchronized block below rechecks, so concurrent first calls
    // create only one ReportDaoImpl.
    if (_reportDao != null) {
      return _reportDao;
    } else {
      synchronized(this) {
        if(_reportDao == null) {
          _reportDao = new ReportDaoImpl(this);
        }
        return _reportDao;
      }
    }
  }
}
