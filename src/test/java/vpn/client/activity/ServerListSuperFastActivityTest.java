package vpn.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vpn.client.Waits.idle;
import static vpn.client.Waits.points;
import static vpn.client.Waits.waitFor;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import unnamed.AppSettings;
import unnamed.VpnManager;
import unnamed.FastVpnManager;
import vpn.wallet.VpnWallet;
import vpn.wallet.database.WalletDatabase;

/**
 * The "Fast Server" list, filled from the local server's fast-core list, and a paid pick from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerListSuperFastActivityTest {

    private ServerListSuperFastActivity activity;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        // The device registration sends the device's id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        // As MainApplication does at start.
        AppSettings.init(RuntimeEnvironment.getApplication());
        VpnManager.getInstance();
        activity = Robolectric.buildActivity(ServerListSuperFastActivity.class).setup().visible().get();
        rows = activity.findViewById(R.id.countries_list_rv);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
    }

    @After
    public void tearDown() throws Exception {
        LocalServer.stop();
        VpnManager.getInstance().unregisterEventBus();
        Field db = WalletDatabase.class.getDeclaredField("instance");
        db.setAccessible(true);
        if (db.get(null) != null) ((WalletDatabase) db.get(null)).close();
        db.set(null, null);
        for (Class<?> c : new Class<?>[]{AppPrefs.class, AppSettings.class, VpnWallet.class, VpnManager.class, FastVpnManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Test
    public void listShowsOneRowPerServerNameFromBothListsWithItsPrice() {
        // The two DE servers share a name and make one row; the VIP servers are not listed. The
        // order follows the measured pings, so it is not checked here.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            names.add(text(i, R.id.text_server));
            assertEquals("150", text(i, R.id.price_text));
        }
        names.sort(null);
        assertEquals(Arrays.asList("Canada #2", "France #2", "Germany #1", "Netherlands #1", "United Kingdom #1",
                "United States - East #1", "United States - West #1"), names);
        assertEquals(View.GONE, activity.findViewById(R.id.list_null).getVisibility());
    }

    @Test
    public void paidServerIsRefusedWithoutPointsAndTakenWithEnough() {
        int germany = position("Germany #1");
        click(germany);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        VpnWallet.earn(activity, 150);
        waitFor(() -> points(activity) >= 150);
        click(germany);
        waitFor(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_select_server", false));
        AppPrefs prefs = AppPrefs.getInstance(activity);
        assertEquals("DE", prefs.getLastConnectCountryCode());
        assertEquals("Germany #1", prefs.getLastConnectCountryName());
        assertTrue(prefs.isFastServer());
        assertFalse(prefs.isRandomServer());
        assertEquals(0, prefs.getListServers());
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private int position(String name) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (text(i, R.id.text_server).equals(name)) return i;
        }
        throw new AssertionError("no row " + name);
    }

    private View row(int position) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private void click(int position) {
        row(position).findViewById(R.id.card_server).performClick();
        for (int i = 0; i < 10; i++) idle(50);
    }
}
