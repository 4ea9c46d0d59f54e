/*
 * Builds a Dispatcher pairing a RendererEventListener with an Executor, both taken from their
 * providers on every get call, so each call yields a separate Dispatcher.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class RendererEventListenerExecutorModuleFactory implements Factory {
  private final Provider<RendererEventListener> listenerProvider;

  private final Provider<Executor> executorProvider;

  private RendererEventListenerExecutorModuleFactory(Provider<RendererEventListener> listenerProvider,
      Provider<Executor> executorProvider) {
    this.listenerProvider = listenerProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    // A freshly constructed Dispatcher is never null, so this check always passes.
    return Preconditions.checkNotNull(
        new Dispatcher(listenerProvider.get(), executorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point, needed because the constructor is private.
   */
  public static RendererEventListenerExecutorModuleFactory create(
      Provider<RendererEventListener> listenerProvider,
      Provider<Executor> executorProvider) {
    return new RendererEventListenerExecutorModuleFactory(listenerProvider, executorProvider);
  }
}
