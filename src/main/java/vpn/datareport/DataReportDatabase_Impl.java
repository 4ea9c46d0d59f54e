package vpn.datareport;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import unnamed.DatabaseConfig;
import unnamed.TableInvalidationTracker;
import unnamed.RoomOpenHelperCallback;
import unnamed.SqlDatabase;
import unnamed.SqlOpenHelper;
import unnamed.SqlOpenHelperConfig;
import unnamed.ReportOpenCallback;
import unnamed.ReportDaoImpl;
import unnamed.ReportDao;

/**
 * Room database implementation for the ConnectReport and HourReport tables.
 */
public final class DataReportDatabase_Impl extends DataReportDatabase {

  private volatile ReportDao _reportDao;

  // Accessors for the open callback, which lives outside this class.
  public static SqlDatabase setDatabase(DataReportDatabase_Impl impl, SqlDatabase database) {
    impl.mDatabase = database;
    return database;
  }

  public static List getCallbacks(DataReportDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List callbacksOf(DataReportDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static void initInvalidationTracker(DataReportDatabase_Impl impl, SqlDatabase database) {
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

  /**
   * The two hash strings are schema identity hashes, and the open callback checks them against the
   * stored database when it opens. Changing the schema without changing them will fail validation
   * on open.
   */
  @Override
  public final SqlOpenHelper createOpenHelper(DatabaseConfig config) {
    final RoomOpenHelperCallback _openCallback = new RoomOpenHelperCallback(config, new ReportOpenCallback(this), "a841cd34ff477ad04a09e1f8b3334d88", "83180d696e40580056cf610a7f0b6c50");
    final SqlOpenHelperConfig _sqliteConfig = SqlOpenHelperConfig.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SqlOpenHelper _helper = config.openHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final TableInvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Table names passed here must match the entity tables exactly, or observers will never see
    // changes to them.
    return new TableInvalidationTracker(this, _shadowTablesMap, _viewTables, "ConnectReport","HourReport");
  }

  @Override
  public final void clearAllTables() {
    // Deletes rows from both tables in a single transaction. The checkpoint and VACUUM run after
    // the transaction ends, because VACUUM cannot run inside a transaction; the inTransaction
    // check skips it when an outer transaction is still open.
    super.assertNotMainThread();
    final SqlDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSql("DELETE FROM `ConnectReport`");
      _db.execSql("DELETE FROM `HourReport`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSql("VACUUM");
      }
    }
  }

  /**
   * Lazily creates the DAO once, using double-checked locking on this instance.
   */
  @Override
  public final ReportDao reportDao() {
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
