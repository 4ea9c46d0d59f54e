package vpn.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vpn.client.Waits.waitFor;

import android.app.Activity;
import android.app.Application;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.provider.Settings;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import localserver.LocalServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

import unnamed.AppPrefs;
import unnamed.AppSettings;
import unnamed.VpnManager;
import unnamed.FastVpnManager;

/**
 * The location screen: its three server-list tabs, each filled from the local server, and the tab
 * it opens on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {SelectLocationActivityTest.RealTabActivity.class,
        SelectLocationActivityTest.RealTabHost.class, SelectLocationActivityTest.RealTabSpec.class,
        SelectLocationActivityTest.TabActivities.class})
public class SelectLocationActivityTest {

    // Robolectric's own tab shadows keep the tabs apart from the views and start no tab activity,
    // and the platform's LocalActivityManager can't start one under Robolectric; so the platform's
    // TabActivity and TabHost run, and each tab's activity is started as Robolectric starts one.

    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivityGroup {
    }

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(LocalActivityManager.class)
    public static class TabActivities {
        private final Map<String, Activity> started = new HashMap<>();

        @Implementation
        protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
            if (!started.containsKey(id)) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                started.put(id, Robolectric.buildActivity(type, intent).setup().get());
            }
            return started.get(id).getWindow();
        }

        @Implementation
        protected Activity getActivity(String id) {
            return started.get(id);
        }
    }

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        // As MainApplication does at start.
        AppSettings.init(RuntimeEnvironment.getApplication());
        VpnManager.getInstance();
    }

    @After
    public void tearDown() throws Exception {
        LocalServer.stop();
        VpnManager.getInstance().unregisterEventBus();
        for (Class<?> c : new Class<?>[]{AppPrefs.class, AppSettings.class, VpnManager.class, FastVpnManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Test
    public void threeTabsAreFilledAndTheLastChosenOneOpensNextTime() {
        SelectLocationActivity screen = Robolectric.buildActivity(SelectLocationActivity.class).setup().get();
        TabHost tabs = screen.getTabHost();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabWidget().getChildCount(); i++) {
            titles.add(((TextView) tabs.getTabWidget().getChildAt(i).findViewById(android.R.id.title)).getText().toString());
        }
        assertEquals(Arrays.asList("Region #1", "Region #2", "Fast Server"), titles);

        // Region #1, Region #2 and the fast list hold 4, 4 and 7 rows from the local server.
        String[] tags = {"server_2", "server_3", "server_1"};
        int[] counts = {4, 4, 7};
        for (int i = 0; i < 3; i++) {
            tabs.setCurrentTab(i);
            Activity list = screen.getLocalActivityManager().getActivity(tags[i]);
            RecyclerView rows = list.findViewById(R.id.countries_list_rv);
            int count = counts[i];
            waitFor(() -> rows.getAdapter().getItemCount() == count);
        }
        assertEquals(2, AppPrefs.getInstance(screen).getTabSelect());

        SelectLocationActivity again = Robolectric.buildActivity(SelectLocationActivity.class).setup().get();
        assertEquals(2, again.getTabHost().getCurrentTab());
    }

    @Test
    public void backLeavesTheLocationScreen() {
        SelectLocationActivity screen = Robolectric.buildActivity(SelectLocationActivity.class).setup().get();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
