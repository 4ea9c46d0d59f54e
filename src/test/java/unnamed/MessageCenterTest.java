package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;


import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageCenterTest {

    @Test
    public void messagesExcludingThisCountryOrPackageOrTargetingOthersAreNotStored() {
        Application app = RuntimeEnvironment.getApplication();
        MessageCenter.getInstance(app);
        MessageDatabase.getInstance().deleteAll();
        String data = "[{\"title\":\"Not for US\",\"exTopic\":[\"US\"]},"
                + "{\"title\":\"Not for this app\",\"exTopic\":[\"" + app.getPackageName() + "\"]},"
                + "{\"title\":\"For another app\",\"tgTopic\":[\"com.example.other\"]},"
                + "{\"title\":\"For this app\",\"tgTopic\":[\"com.example.other\",\"" + app.getPackageName() + "\"]},"
                + "{\"title\":\"For all\"}]";
        RemoteMessage push = new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("data", data).build();
        Robolectric.setupService(MessageCenterService.class).onMessageReceived(push);

        List<CenterMessage> stored = MessageCenter.getMessages();
        assertEquals(2, stored.size());
        assertEquals(2, MessageCenter.getInstance(app).getUnreadCount(false));
    }
}
