package vpn.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.lanvilia.vpnalytic.messaging.service.ExecuteService;

import com.google.firebase.messaging.RemoteMessage;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import localserver.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.MessageCenter;
import unnamed.MessageCenterFragment;
import vpn.client.R;
import vpn.client.fragment.FragmentHome;
import vpn.client.fragment.FragmentSpeedCheck;
import vpn.client.service.MyMessagingService;
import vpn.datareport.DataReportFragment;
import vpn.wallet.VpnWalletFragment;

/**
 * MainActivity opened with a pushed message already stored: the unread badge and each bottom-bar
 * tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // Started before Robolectric creates MainApplication, whose start-up already sends requests.
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        LocalServer.stop();
    }

    @Test
    public void eachTabOpensItsFragmentAndMessagesShowUnreadBadge() throws Exception {
        // A push delivered as the system does; the payload's keys are hidden strings, read as their
        // index: the type is 7.
        Robolectric.setupService(MyMessagingService.class).onMessageReceived(new RemoteMessage.Builder("sender")
                .addData("7", "A").addData("data", "[{\"title\":\"Welcome\"}]").build());
        // The push is routed, then stored, on background threads.
        Application app = RuntimeEnvironment.getApplication();
        Intent execute = null;
        // Up to 2000 rounds of 10 ms, about 20 s, until ExecuteService was seen starting and a
        // message counts as unread.
        for (int i = 0; i < 2000 && (execute == null || MessageCenter.getInstance(app).getUnreadCount(false) == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric only records service starts, so the ExecuteService start is run by hand
            // for the routing to go on.
            Intent started = shadowOf(app).getNextStartedService();
            if (started != null && ExecuteService.class.getName().equals(started.getComponent().getClassName())) {
                execute = started;
                Robolectric.buildService(ExecuteService.class, execute).create().startCommand(0, 1);
            }
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        View badge = main.findViewById(R.id.notificationsBadgeTextView);
        // isShown needs the badge and all its parents visible.
        assertTrue(badge.isShown());
        // On the Messages item of the bottom bar.
        while (!(badge instanceof BottomNavigationItemView)) badge = (View) badge.getParent();
        assertEquals(R.id.navigation_message_center, badge.getId());
        // Home, the tab selected at start, comes last, so every selection is a change of tab;
        // fragments must keep the same order as tabs.
        int[] tabs = {R.id.navigation_speed, R.id.navigation_data_report, R.id.navigation_wallet,
                R.id.navigation_message_center, R.id.navigation_home};
        Class<?>[] fragments = {FragmentSpeedCheck.class, DataReportFragment.class, VpnWalletFragment.class,
                MessageCenterFragment.class, FragmentHome.class};
        for (int i = 0; i < tabs.length; i++) {
            navigation.setSelectedItemId(tabs[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tabs[i], navigation.getSelectedItemId());
            assertTrue(fragments[i].isInstance(main.getSupportFragmentManager().findFragmentById(R.id.container)));
        }
    }
}
