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
import vpn.wallet.VpnWallet;
import vpn.wallet.database.WalletDatabase;

/**
 * The "Region #1" list, filled from the local server's country list, and a pick from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerList1ActivityTest {

    private ServerList1Activity activity;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        // The token request sends the device's id, which the local server requires.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        // MainApplication sets up the remote settings that hold the server prices.
        AppSettings.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(ServerList1Activity.class).setup().visible().get();
        rows = activity.findViewById(R.id.countries_list_rv);
        // Four rows: Best Connection and the three countries.
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
    }

    @After
    public void tearDown() throws Exception {
        LocalServer.stop();
        // The wallet database is closed and cleared so the next test opens its own.
        Field db = WalletDatabase.class.getDeclaredField("instance");
        db.setAccessible(true);
        if (db.get(null) != null) ((WalletDatabase) db.get(null)).close();
        db.set(null, null);
        for (Class<?> c : new Class<?>[]{AppPrefs.class, AppSettings.class, VpnWallet.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Test
    public void listShowsBestConnectThenOtherCountriesByNameThenPaidOnes() {
        // The local server has US, DE and JP servers; DE and US are paid, so they sort last.
        assertEquals(Arrays.asList("Best Connection", "Japan", "Germany", "United States"), names());
    }

    @Test
    public void freeServerReturnsToMainActivityAtOnce() {
        // Row 1 is Japan, the free country.
        click(1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_select_server", false));
        assertTrue(activity.isFinishing());
        assertEquals("JP", AppPrefs.getInstance(activity).getLastConnectCountryCode());
        // A pick from this list saves type 1; Region #2 saves 0.
        assertEquals(1, AppPrefs.getInstance(activity).getServerType());
    }

    @Test
    public void paidServerIsRefusedWithoutPointsAndTakenWithEnough() {
        // Row 2 is Germany, a paid country: without points nothing starts and the screen stays.
        click(2);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        VpnWallet.earn(activity, 100);
        // The balance is read back first, so the second click sees the 100 points.
        waitFor(() -> points(activity) >= 100);
        click(2);
        // The paid pick finishes only after the wallet answers, so it is awaited.
        waitFor(() -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("DE", AppPrefs.getInstance(activity).getLastConnectCountryCode());
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(i).findViewById(R.id.name_scrvername)).getText().toString());
        }
        return names;
    }

    private android.view.View row(int position) {
        // Measured unbounded and laid out 1080 by 4000, so every row used here is bound and has a
        // view holder.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private void click(int position) {
        row(position).findViewById(R.id.container).performClick();
        // Ten 50 ms idles let the click's follow-up work run.
        for (int i = 0; i < 10; i++) idle(50);
    }
}
