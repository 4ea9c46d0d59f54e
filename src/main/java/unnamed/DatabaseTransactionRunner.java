package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** Runs an operation on the writable database once it has been opened on the executor. */
public final class DatabaseTransactionRunner {
  private final DatabaseHelper helper;
  private final ListeningExecutor executor;

  public DatabaseTransactionRunner(DatabaseHelper helper, ListeningExecutor executor) {
    this.helper = helper;
    this.executor = executor;
  }

  /** Opens the writable database on the executor and hands it to the given operation. */
  public final void execute(Function2<SQLiteDatabase, Void> operation) {
    // The database is opened off the caller's thread; the callback runs on the same executor, so
    // the operation never runs on the calling thread.
    Futures.addCallback(
        executor.submit(WritableDatabaseCallable.create(helper)),
        new DatabaseOperationCallback(this, operation),
        executor);
  }
}
