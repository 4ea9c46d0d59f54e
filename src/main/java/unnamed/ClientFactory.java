/*
 * Supplies a new Client, built from the Config its provider returns, on each get call; instances
 * come from create because the constructor is private.
 */
package unnamed;

public final class ClientFactory implements Factory {
  private final Provider<Config> configProvider;

  private ClientFactory(Provider<Config> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    return new Client(configProvider.get());
  }

  public static ClientFactory create(Provider<Config> configProvider) {
    return new ClientFactory(configProvider);
  }
}
