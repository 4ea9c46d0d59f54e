/*
 * Supplies a new DatabaseTransactionRunner on each get call, wiring a DatabaseHelper with the
 * ListeningExecutor on which the runner opens the writable database and runs its callback.
 */
package unnamed;

public final class DatabaseTransactionRunnerFactory implements Factory {
  private final Provider<DatabaseHelper> helperProvider;

  private final Provider<ListeningExecutor> executorProvider;

  private DatabaseTransactionRunnerFactory(Provider<DatabaseHelper> helperProvider,
      Provider<ListeningExecutor> executorProvider) {
    this.helperProvider = helperProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    // Both providers are read on every call, not at construction.
    return new DatabaseTransactionRunner(helperProvider.get(), executorProvider.get());
  }

  public static DatabaseTransactionRunnerFactory create(Provider<DatabaseHelper> helperProvider,
      Provider<ListeningExecutor> executorProvider) {
    return new DatabaseTransactionRunnerFactory(helperProvider, executorProvider);
  }
}
