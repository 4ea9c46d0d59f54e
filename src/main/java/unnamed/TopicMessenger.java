package unnamed;

import org.json.JSONObject;

/**
 * Static shortcuts that build a new default client for every send.
 */
public class TopicMessenger {
    public static void sendToTopic(String str, JSONObject jSONObject, PushSendCallback responseCallback2) {
        FcmClient.createDefault().sendToTopic(str, jSONObject, responseCallback2);
    }

    public static void sendToTopic(String str, JSONObject jSONObject) {
        // No callback is given, so the reply is ignored.
        sendToTopic(str, jSONObject, null);
    }
}
