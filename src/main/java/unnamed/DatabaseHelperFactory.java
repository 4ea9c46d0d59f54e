/*
 * Supplies a new DatabaseHelper for the Context its provider returns, building one on every get
 * call; the provider is queried each time rather than at construction.
 */
package unnamed;

import android.content.Context;

public final class DatabaseHelperFactory implements Factory {
  private final Provider<Context> contextProvider;

  private DatabaseHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new DatabaseHelper(contextProvider.get());
  }

  public static DatabaseHelperFactory create(Provider<Context> contextProvider) {
    return new DatabaseHelperFactory(contextProvider);
  }
}
