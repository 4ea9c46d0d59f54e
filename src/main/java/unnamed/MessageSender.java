/*
 * Sends a JSON data payload to a named topic and reports through a callback.
 */
package unnamed;

import org.json.JSONObject;

public interface MessageSender {
    void sendToTopic(String topic, JSONObject data, PushSendCallback pushSendCallback);
}
