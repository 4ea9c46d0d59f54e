/*
 * Static shortcut that sends a topic message through a new default FcmClient; the two-argument
 * form passes a null callback.
 */
package unnamed;

import org.json.JSONObject;

public class TopicMessenger {
    public static void sendToTopic(String topic, JSONObject data, PushSendCallback pushSendCallback) {
        FcmClient.createDefault().sendToTopic(topic, data, pushSendCallback);
    }

    public static void sendToTopic(String topic, JSONObject data) {
        sendToTopic(topic, data, null);
    }
}
