/*
 * Firebase messaging service that hands push payloads and new registration tokens to the
 * MessageCenter singleton, obtained each time through getInstance with this service as the
 * context.
 */
package unnamed;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MessageCenterService extends FirebaseMessagingService {
    private final String TAG = "MessageCenterService";

    public MessageCenterService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Map<String, String> data = remoteMessage.getData();
        MessageCenter mbNoti = MessageCenter.getInstance(this);
        // Only the value under the "data" key is forwarded; Map.get yields null when that key is
        // missing.
        mbNoti.receiveMessages(this, data.get("data"));
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.i(TAG, "onNewToken: " + s);
        // Topic subscription happens before the optional TokenListener is told about the token.
        MessageCenter.getInstance(this).subscribeTopics();
        TokenListener listener = MessageCenter.getInstance(this).getTokenListener();
        if (listener != null) {
            listener.onToken(s);
        }
    }
}
