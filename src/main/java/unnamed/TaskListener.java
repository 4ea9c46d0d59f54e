/*
 * Callbacks for a background task's start, successful result and failure.
 */
package unnamed;

public interface TaskListener {
  void onStart() ;
  void onSuccess(Object result) ;
  void onFailure() ;
}
