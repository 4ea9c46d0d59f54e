/*
 * Receives the outcome of a ping test: either connected, or an error.
 */
package unnamed;

public interface PingTestCallback {
  void onConnected();

  void onError(String reason, int code, String details);
}
