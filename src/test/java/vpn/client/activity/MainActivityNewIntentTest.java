package vpn.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import localserver.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPrefs;
import unnamed.MessageCenter;
import vpn.client.R;
import vpn.client.fragment.FragmentHome;
import vpn.datareport.DataReportFragment;

/**
 * The app's later starts of MainActivity (a tool on Home, a message's notification, a location
 * pick) reach the one running MainActivity, which opens their tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityNewIntentTest {

    /**
     * Once per class, and before any activity is built, so requests sent while MainActivity starts
     * find the local server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        LocalServer.stop();
    }

    @Test
    public void laterStartsOfMainActivityOpenTheirTabInTheRunningOne() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        // The system hands each later start of a singleTask activity to the running one's onNewIntent.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                main.getPackageManager().getActivityInfo(main.getComponentName(), 0).launchMode);

        // Home's "Data Report" tool.
        shadowOf(Looper.getMainLooper()).idle();
        // The tool starts MainActivity again, and Robolectric only records that start, so the
        // recorded intent is handed to the running controller by hand.
        main.findViewById(R.id.layout_data_report).performClick();
        deliver(controller, shadowOf(main).getNextStartedActivity());
        assertEquals(R.id.navigation_data_report, navigation.getSelectedItemId());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DataReportFragment);

        // A tap on a message's notification opens the message on the Messages tab.
        Application app = RuntimeEnvironment.getApplication();
        // This posts the message's notification; get(0) below relies on it being the only one
        // posted so far in this test.
        MessageCenter.getInstance(app).receiveMessages(app, "[{\"title\":\"Welcome\"}]");
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // The intent inside the PendingIntent is read without sending it, as a tap would deliver
        // it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        deliver(controller, tap);
        assertEquals(R.id.navigation_message_center, navigation.getSelectedItemId());
        // Opening the message from its notification marks it read, so nothing is left unread.
        assertEquals(0, MessageCenter.getInstance(app).getUnreadCount(false));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A location list's pick ("best location") returns to Home, which connects to it.
        AppPrefs.getInstance(main).setLastConnectCountryCode("BEST");
        deliver(controller, new Intent(main, MainActivity.class).putExtra("from_select_server", true));
        assertEquals(R.id.navigation_home, navigation.getSelectedItemId());
        FragmentHome home = (FragmentHome) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // A disabled connect button is taken as the sign that the connect to the picked location
        // began within 1000 ms of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(home.connectButton.isEnabled());
    }

    /** The running MainActivity, under another screen, takes a new start of itself. */
    private static void deliver(ActivityController<MainActivity> controller, Intent intent) {
        // Pause and stop first, so the new intent arrives while the activity is covered by another
        // screen, the order the system uses.
        controller.pause().stop();
        controller.newIntent(intent).restart().resume();
        // Runs the posted fragment transactions before the caller checks the selected tab.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
