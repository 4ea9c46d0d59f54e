package vpn.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vpn.client.Waits.waitFor;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localserver.LocalServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AppPrefs;
import valvinex.vpn.core.model.VpnServerInfo;

/**
 * The "Region #2" list, filled from the local server's OpenVPN server list, and a pick from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerList2ActivityTest {

    private ServerList2Activity activity;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
    }

    @After
    public void tearDown() throws Exception {
        LocalServer.stop();
        // AppPrefs is cleared so the next test's Application gets a fresh one.
        Field f = AppPrefs.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void listShowsBestConnectThenTheServersAndAPickReturnsToMainActivity() throws Exception {
        open();
        // Four rows: Best Connection and the three servers.
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            names.add(((TextView) row(i).findViewById(R.id.text_server)).getText().toString());
        }
        assertEquals(Arrays.asList("Best Connection", "United States", "Germany", "Japan"), names);

        // Row 2 is Germany; a pick here needs no points.
        row(2).findViewById(R.id.card_server).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_select_server", false));
        assertTrue(activity.isFinishing());
        AppPrefs prefs = AppPrefs.getInstance(activity);
        // The code is kept lower-case here, unlike the upper-case one Region #1 saves.
        assertEquals("de", prefs.getLastConnectCountryCode());
        // Saved for the OpenVPN fetcher (type 0), which asks for the server's details by its id.
        assertEquals(0, prefs.getServerType());
        assertEquals("ovpn-de-1", VpnServerInfo.parseFrom(prefs.getSelectedServer()).getId());
    }

    @Test
    public void unreachableServerListShowsTheEmptyView() {
        // A port nothing listens on.
        System.setProperty(LocalServer.SETTING, "http://127.0.0.1:1");
        // The setting must be in place before open(), since the list is requested as the activity
        // starts.
        open();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRfData);
        // The refresh ends once the request fails.
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.list_null).getVisibility());
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    private void open() {
        activity = Robolectric.buildActivity(ServerList2Activity.class).setup().visible().get();
        rows = activity.findViewById(R.id.countries_list_rv);
    }

    private View row(int position) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }
}
