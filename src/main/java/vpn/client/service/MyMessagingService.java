/*
 * Handles Firebase Cloud Messaging callbacks. For each message it reads the first_open_app data
 * field, posts it on the default EventBus as an EarnPointsEvent and shows a reward notification.
 * It then passes the whole message to MessageRouter outside the try block, so routing still runs
 * when the earlier steps throw. A new token is saved through AppConfigManager together with the
 * Firebase application id, then sent as a type 1 request along with the instance token and a
 * timestamp.
 */
package vpn.client.service;

import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;
import java.util.Map;

import unnamed.AppConfigManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.ConfigKeys;
import unnamed.MessageRouter;
import unnamed.RequestDispatcher;
import unnamed.RewardNotifier;

import vpn.client.event.EarnPointsEvent;

public class MyMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        try {
            Map data = remoteMessage.getData();
            // When the field is absent, the value is null, and that null is still logged, posted
            // and passed on.
            String firstOpenAppPlayStore = (String) data.get("first_open_app");

            Log.i("devuser", "onMessageReceived: " + firstOpenAppPlayStore);

            EventBus.getDefault().post(new EarnPointsEvent(firstOpenAppPlayStore));

            RewardNotifier.showRewardNotification(getApplicationContext(), firstOpenAppPlayStore, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        MessageRouter.getInstance().onMessageReceived(getApplicationContext(), remoteMessage);


    }

    // Called with a new push token; registers it with the backend
    @Override
    public void onNewToken(String token) {
        Log.i("FCM TOKEN", "new token received");
        try {
            // The Firebase application id comes from the app's options and is the same on every
            // install, yet it is stored and sent under the device id key.
            String deviceId = FirebaseApp.getInstance().getOptions().getApplicationId();
            AppConfigManager.getInstance().saveCredentials(deviceId, token);

            // Any failure while building or sending the request is caught below and printed;
            // nothing here retries it.
            RequestDispatcher.create(this)
                    .setType(1)
                    .addParam(ConfigKeys.KEY_TOKEN, token)
                    .addParam(ConfigKeys.KEY_INSTANCE_TOKEN, FirebaseInstanceId.getInstance().getToken())
                    .addParam(ConfigKeys.KEY_DEVICE_ID, deviceId)
                    .addParam(ConfigKeys.KEY_TIMESTAMP, Long.valueOf(new Date().getTime()))
                    .send();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
