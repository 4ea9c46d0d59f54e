package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vpn.client.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.lanvilia.vpnalytic.messaging.service.ExecuteService;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;

import com.sun.net.httpserver.HttpServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import localserver.LocalServer;
import net.idik.lib.cipher.so.CipherClient;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import valvinex.message.R;
import vpn.client.service.MyMessagingService;
import vpn.client.task.AppMessageExecuteTask;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageRouterTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Trampoline runs io and computation work on the calling thread, so results are in place
        // when each call returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The router is a process-wide singleton that outlives a test, and registering the same
        // type twice throws.
        try {
            // As MainApplication registers it at start.
            MessageRouter.getInstance().registerTask("A", AppMessageExecuteTask.class);
        } catch (InvalidParameterException alreadyRegistered) {
            // registered by an earlier test of this run
        }
        MessageCenter.getInstance(app);
        // Stored messages outlive a test, so the unread count starts at zero.
        MessageDatabase.getInstance().deleteAll();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void deliveredPushShowsUnreadInTheListAndOpens() {
        // The payload's keys are hidden strings, which read as their index here: the type is 7.
        RemoteMessage push = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("7", "A")
                .addData("data", "[{\"title\":\"Welcome\",\"body\":\"Your first message\"}]")
                .build();
        // Delivered as the system delivers a push.
        Robolectric.setupService(MyMessagingService.class).onMessageReceived(push);
        // The messaging service posts its work to the main looper, which starts ExecuteService.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ExecuteService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run started services, so ExecuteService runs by hand with the same
        // intent.
        Robolectric.buildService(ExecuteService.class, started).create().startCommand(0, 1);

        assertEquals(1, MessageCenter.getInstance(app).getUnreadCount(false));
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MessageCenterFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.msc_center_rv_message);
        list.measure(0, 0);
        // Without a layout pass, the RecyclerView has no rows to read.
        list.layout(0, 0, 1080, 1920);
        TextView title = list.getChildAt(0).findViewById(R.id.msc_item_tv_title);
        assertEquals("Welcome", title.getText().toString());
        // Unread messages show bold.
        assertEquals(Typeface.DEFAULT_BOLD, title.getTypeface());

        list.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Your first message", ((TextView) dialog.findViewById(R.id.msc_dialog_body)).getText().toString());
        // Opening a message marks it read.
        assertEquals(0, MessageCenter.getInstance(app).getUnreadCount(false));
    }

    @Test
    public void aNewTokenIsSentToTheAppTopicWithEachFieldApart() throws Exception {
        // As MainApplication initializes them at start.
        FirebaseApp firebase = FirebaseApp.initializeApp(app);
        AppConfigManager.initialize(new ConfigBuilder(app, CipherClient.dkey()).setFirebaseApp(firebase));
        // The push send, received by the test in the local server's place.
        BlockingQueue<String> sent = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/fcm/send", exchange -> {
            sent.add(new String(LocalServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            LocalServer.sendJson(exchange, "{\"message_id\":1}");
        });
        server.start();
        // Points the app's requests at this server instead of the local server.
        System.setProperty(LocalServer.SETTING, "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            Robolectric.setupService(MyMessagingService.class).onNewToken("token-1");
            // The send happens off the test thread, so the test waits until a body arrives.
            waitFor(() -> !sent.isEmpty());
        } finally {
            // Stopped and cleared in finally, so later tests reach the local server even if the
            // wait fails.
            server.stop(0);
            System.clearProperty(LocalServer.SETTING);
        }
        JSONObject data = new JSONObject(sent.take()).getJSONObject("data");
        assertEquals(1, data.getInt("type"));
        assertEquals("token-1", data.getString(ConfigKeys.KEY_TOKEN));
        // The device-id field carries the Firebase application id.
        assertEquals(firebase.getOptions().getApplicationId(), data.getString(ConfigKeys.KEY_DEVICE_ID));
        assertTrue(data.has(ConfigKeys.KEY_TIMESTAMP));
    }
}
