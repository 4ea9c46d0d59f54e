/*
 * Callback pair for a feedback request: a result with a code and two texts, or an error.
 */
package unnamed;

public interface FeedbackCallback {
    void onResult(int code, String message, String any);
    void onError(Throwable throwable);
}
