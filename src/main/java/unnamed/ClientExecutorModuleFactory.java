/*
 * Builds a Dispatcher pairing a Client with an Executor, each fetched from its provider on every
 * get call; instances come only from create because the constructor is private.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ClientExecutorModuleFactory implements Factory {
  private final Provider<Client> clientProvider;

  private final Provider<Executor> executorProvider;

  private ClientExecutorModuleFactory(Provider<Client> clientProvider,
      Provider<Executor> executorProvider) {
    this.clientProvider = clientProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    // A freshly constructed Dispatcher is never null, so this check always passes.
    return Preconditions.checkNotNull(
        new Dispatcher(clientProvider.get(), executorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClientExecutorModuleFactory create(Provider<Client> clientProvider,
      Provider<Executor> executorProvider) {
    return new ClientExecutorModuleFactory(clientProvider, executorProvider);
  }
}
