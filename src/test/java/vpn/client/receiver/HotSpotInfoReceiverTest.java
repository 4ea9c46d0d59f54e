package vpn.client.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;

import unnamed.Analytics;
import unnamed.AppPrefs;
import unnamed.TimeUtils;

import vpn.client.activity.MainActivity;
import vpn.client.service.MyJobservice;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotSpotInfoReceiverTest {

    private Application app;

    @Before
    public void runJob() {
        // Analytics is set up before the job runs, because the prompt logs to it.
        app = RuntimeEnvironment.getApplication();
        // MainApplication sets up the analytics the prompt logs to.
        Analytics.init(app);
        // The job registers the receiver for connectivity changes.
        Robolectric.buildService(MyJobservice.class, new Intent("com.firebase.jobdispatcher.ACTION_EXECUTE"))
                .create().startCommand(0, 1);
    }

    @After
    public void tearDown() throws Exception {
        // Resets the cached AppPrefs so the daily prompt count and the day it belongs to start
        // fresh in each test.
        Field prefs = AppPrefs.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
    }

    private void agreePolicy() {
        app.getSharedPreferences(app.getPackageName() + "_splash", Context.MODE_PRIVATE)
                .edit().putBoolean("spl_agree_policy", true).commit();
    }

    /** Sends a connectivity change and returns the prompt it posted, if any, clearing it. */
    private Notification connect(int type, boolean connected) {
        // The detailed state and the state are kept consistent for both connected and disconnected
        // networks.
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // Sets the active network as well as the broadcast extra, so the same network is seen
        // whichever one the receiver reads.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(12144);
        // Cancels the prompt so the next call sees only its own. getNotification returns null when
        // nothing was posted.
        manager.cancelAll();
        return posted;
    }

    @Test
    public void connectivityChangePostsPromptOpeningMain() {
        agreePolicy();
        Notification prompt = connect(ConnectivityManager.TYPE_WIFI, true);
        assertNotNull(prompt);
        Intent open = shadowOf(prompt.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("change_ip", false) || open.getBooleanExtra("earn_coins", false));
    }

    @Test
    public void atMostSixPromptsADay() {
        agreePolicy();
        // Six prompts are allowed on one day. The seventh connection posts nothing.
        for (int i = 0; i < 6; i++) {
            assertNotNull("prompt " + (i + 1), connect(ConnectivityManager.TYPE_WIFI, true));
        }
        assertNull(connect(ConnectivityManager.TYPE_WIFI, true));

        // The next day the prompts start again.
        AppPrefs.getInstance(app).setLastDayShowNoti(TimeUtils.getToday() - 1);
        assertNotNull(connect(ConnectivityManager.TYPE_WIFI, true));
    }

    @Test
    public void noPromptBeforePolicyAgreedOrWithoutConnection() {
        // The first call runs before agreement. The second shows that a lost connection also posts
        // nothing, even after agreement.
        assertNull(connect(ConnectivityManager.TYPE_WIFI, true));
        agreePolicy();
        assertNull(connect(ConnectivityManager.TYPE_WIFI, false));
        assertNotNull(connect(ConnectivityManager.TYPE_WIFI, true));
    }
}
