/*
 * Builds a topic push message as JSON and hands its text, together with the stored server key, to
 * a PushSendTask, which performs the send and reports to the callback.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class FcmClient implements MessageSender {
    private String apiKey;

    private FcmClient(String apiKey) {
        this.apiKey = apiKey;
    }

    public static MessageSender createDefault() {
        return new FcmClient("YOUR_FCM_SERVER_KEY");
    }

    @Override
    public void sendToTopic(String topic, JSONObject data, PushSendCallback pushSendCallback) {
        JSONObject message = new JSONObject();
        // If a put fails, the error is printed and the partly filled message is still sent.
        try {
            message.put("to", "/topics/" + topic);
            message.put("priority", "high");
            message.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new PushSendTask(pushSendCallback).execute(message.toString(), this.apiKey);
    }
}
