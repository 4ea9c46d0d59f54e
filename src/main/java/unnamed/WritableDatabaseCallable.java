package unnamed;

import java.util.concurrent.Callable;

/** Callable that returns a writable database. */
final class WritableDatabaseCallable implements Callable {
  private final DatabaseHelper helper;

  private WritableDatabaseCallable(DatabaseHelper helper) {
    this.helper = helper;
  }

  /** Returns an instance of {@code WritableDatabaseCallable}. */
  static Callable create(DatabaseHelper helper) {
    return new WritableDatabaseCallable(helper);
  }

  @Override
  public final Object call() {
    // Opening may create or upgrade the database, which is why this runs on an executor rather
    // than inline.
    return helper.getWritableDatabase();
  }
}
