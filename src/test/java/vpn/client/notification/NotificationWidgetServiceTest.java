package vpn.client.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import unnamed.AppPrefs;
import vpn.client.R;
import vpn.client.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationWidgetServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private View shown(NotificationWidgetService service) {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // Inflates the RemoteViews of the last foreground notification into a fresh view tree.
        // Call it again after each update to see new text.
        return notification.contentView.apply(app, null);
    }

    @Test
    public void ongoingNotificationFollowsTheVpnAndTapOpensMainToConnect() {
        // Set before create() so the service posts its notification on creation, where the first
        // assertion reads it.
        AppPrefs.getInstance(app).setConnectedVpnNoti(true);
        ServiceController<NotificationWidgetService> controller = Robolectric.buildService(NotificationWidgetService.class).create();
        NotificationWidgetService service = controller.get();
        assertEquals("Tap to disconnect", ((TextView) shown(service).findViewById(R.id.tv_server_location)).getText().toString());

        // The update task sees no VPN connected and refreshes the text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View view = shown(service);
        assertTrue(((TextView) view.findViewById(R.id.tv_server_location)).getText().toString().startsWith("Tap to connect to "));

        // Clears earlier starts so that the next started service is the one fired by the tap.
        shadowOf(app).clearStartedServices();
        view.findViewById(R.id.cl_noti_widget).performClick();
        Intent tap = shadowOf(app).getNextStartedService();
        assertEquals("action_vpn_connect", tap.getAction());
        // Delivers the tap intent to the service that is already running. Start id 2 follows the
        // create.
        controller.withIntent(tap).startCommand(0, 2);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("action_vpn_connect", false));
        controller.destroy();
    }
}
