/*
 * Receives the response string once a push send has completed.
 */
package unnamed;

public interface PushSendCallback {
    void onResponse(String response);
}
