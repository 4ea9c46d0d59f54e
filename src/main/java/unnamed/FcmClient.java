package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a high-priority topic message and sends it in the background with the stored key.
 */
public class FcmClient implements MessageSender {
    private String apiKey;

    private FcmClient(String str) {
        this.apiKey = str;
    }

    public static MessageSender createDefault() {
        return new FcmClient("YOUR_FCM_SERVER_KEY");
    }

    @Override
    public void sendToTopic(String str, JSONObject jSONObject, PushSendCallback responseCallback2) {
        JSONObject jSONObject2 = new JSONObject();
        try {
            jSONObject2.put("to", "/topics/" + str);
            jSONObject2.put("priority", "high");
            jSONObject2.put("data", jSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback may be null, as TopicMessenger passes it when nobody needs the reply.
        new PushSendTask(responseCallback2).execute(jSONObject2.toString(), this.apiKey);
    }
}
