/*
 * Callback with a single no-argument method signalling that work has finished.
 */
package unnamed;

public interface FinishListener {
  void onFinished();
}
