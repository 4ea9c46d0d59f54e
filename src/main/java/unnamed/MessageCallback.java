/*
 * The router and its task action call these on receipt, error, a skipped task and finished
 * processing.
 */
package unnamed;

import app.lanvilia.vpnalytic.messaging.MessagePayload;

public interface MessageCallback {
    void onPayloadReceived(MessagePayload gcmPayload);
    void onError(Throwable e);
    void onTagMatched(String notificationTag);
    void onPayloadProcessed(MessagePayload messagePayload);
}
