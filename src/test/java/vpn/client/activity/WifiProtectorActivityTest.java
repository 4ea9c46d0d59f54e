package vpn.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

import unnamed.Analytics;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiProtectorActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Analytics is set up before any screen is built.
        Analytics.init(app);
    }

    @After
    public void tearDown() {
        // VpnStatus state is process-wide, so the connected state one test sets would otherwise
        // leak into the next.
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
    }

    @Test
    public void namedWifiWithoutVpnIsUnsafeAndProtectOpensTheLocations() {
        // SSID "Home" with link speed 72 from joinWifi, shown as "72Mbps".
        joinWifi("Home");
        WifiProtectorActivity activity = Robolectric.buildActivity(WifiProtectorActivity.class).setup().get();
        assertEquals("Home", text(activity, R.id.tv_name_value));
        assertEquals("72Mbps", text(activity, R.id.tv_link_speed_value));
        assertEquals(activity.getString(R.string.wifi_unsafe_title), text(activity, R.id.tv_wifi_state_title));
        assertEquals(activity.getString(R.string.wifi_unsafe_action), text(activity, R.id.btn_wifi_state_action));
        // The toolbar shows the screen's own title view, not the app label.
        assertEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);

        // The unsafe action opens the location list with auto_connect set to true and finishes
        // this screen.
        activity.findViewById(R.id.btn_wifi_state_action).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectLocationActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("auto_connect", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyANamedWifiUnderTheVpnIsSafe() {
        // The connected state is set before the screen is built, so it is already in place at
        // setup.
        VpnStatus.updateStateString("CONNECTED", "", 0, ConnectionStatus.LEVEL_CONNECTED);
        joinWifi("Home");
        WifiProtectorActivity safe = Robolectric.buildActivity(WifiProtectorActivity.class).setup().get();
        assertEquals(safe.getString(R.string.wifi_safe_title), text(safe, R.id.tv_wifi_state_title));
        assertEquals(safe.getString(R.string.wifi_safe_action), text(safe, R.id.btn_wifi_state_action));

        // Android hides the name as "<unknown ssid>" when it may not be read: shown as N/A, unsafe.
        joinWifi(WifiManager.UNKNOWN_SSID);
        // A new screen is built after the SSID changes. The first one is not reused.
        WifiProtectorActivity unreadable = Robolectric.buildActivity(WifiProtectorActivity.class).setup().get();
        assertEquals("N/A", text(unreadable, R.id.tv_name_value));
        assertEquals(unreadable.getString(R.string.wifi_unsafe_title), text(unreadable, R.id.tv_wifi_state_title));
    }

    private void joinWifi(String ssid) {
        // Fakes a joined network with network id 1 and 72 Mbps link speed. Only the SSID differs
        // between calls.
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(1);
        shadowOf(info).setLinkSpeed(72);
        shadowOf(wifi).setConnectionInfo(info);
    }

    private static String text(WifiProtectorActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
