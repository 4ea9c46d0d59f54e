package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.security.InvalidParameterException;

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
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            // As MainApplication registers it at start.
            MessageRouter.getInstance().registerTask("A", AppMessageExecuteTask.class);
        } catch (InvalidParameterException alreadyRegistered) {
            // registered by an earlier test of this run
        }
        MessageCenter.getInstance(app);
        MessageDatabase.getInstance().deleteAll();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void deliveredPushShowsUnreadInTheListAndOpens() {
        // The payload's keys are hidden strings, which read as "" here: the type goes under "".
        RemoteMessage push = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("", "A")
                .addData("data", "[{\"title\":\"Welcome\",\"body\":\"Your first message\"}]")
                .build();
        // Delivered as the system delivers a push.
        Robolectric.setupService(MyMessagingService.class).onMessageReceived(push);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ExecuteService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(ExecuteService.class, started).create().startCommand(0, 1);

        assertEquals(1, MessageCenter.getInstance(app).getUnreadCount(false));
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MessageCenterFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.msc_center_rv_message);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView title = list.getChildAt(0).findViewById(R.id.msc_item_tv_title);
        assertEquals("Welcome", title.getText().toString());
        assertEquals(Typeface.DEFAULT_BOLD, title.getTypeface());

        list.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Your first message", ((TextView) dialog.findViewById(R.id.msc_dialog_body)).getText().toString());
        assertEquals(0, MessageCenter.getInstance(app).getUnreadCount(false));
    }
}
