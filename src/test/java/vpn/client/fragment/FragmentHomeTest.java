package vpn.client.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import localserver.LocalServer;
import org.greenrobot.eventbus.EventBus;
import androidx.appcompat.app.AppCompatActivity;

import app.lanvilia.remoteconfig.RmConfigApp;
import net.idik.lib.cipher.so.CipherClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;
import unnamed.AdConfig;
import unnamed.Analytics;
import unnamed.AppConfigManager;
import unnamed.AppPrefs;
import unnamed.AppSettings;
import unnamed.ConfigBuilder;
import unnamed.MessageDatabase;
import unnamed.NativeAdManager;
import unnamed.VpnController;
import unnamed.VpnManager;
import unnamed.FastVpnManager;
import valvinex.vpn.core.fast.corelibs.SimpleService;
import valvinex.vpn.core.model.VpnServerInfo;
import vpn.client.R;

/**
 * Connect and disconnect from the Home tab, with the server lists of the local stand-in server and
 * the engines' stand-ins playing the device's part. The tab sits in a plain activity; what
 * MainActivity does for it (the VPN permission result, a picked server) the tests do as it does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FragmentHomeTest {

    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity main;
    private FragmentHome home;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // As MainApplication does at start.
        Analytics.init(app);
        AppSettings.init(app);
        AppConfigManager.initialize(new ConfigBuilder(app, CipherClient.dkey()));
        RmConfigApp.initialize(new RmConfigApp.Options(app).appCode(CipherClient.dkey()));
        AdConfig.init(app);
        MessageDatabase.init(app);
        NativeAdManager.init(app);
        VpnManager.getInstance();
        // The device's id, which the OpenVPN server list signs its requests with.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d1c0ffee42");
        // Remote config turns the Home native ad off; the ad itself is the ads area's to test.
        app.getSharedPreferences("node2", Context.MODE_PRIVATE).edit().putBoolean("extra_nt_home_live", false).commit();

        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        main = controller.get();
        home = new FragmentHome();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // The Home tab loads the fast servers as it opens.
        waitFor(() -> !FragmentHome.getFastServersOf(home).isEmpty());
    }

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        LocalServer.stop();
        SimpleService.stopVpn();
        VpnManager.getInstance().unregisterEventBus();
        // The engine's state is process-wide: back to not connected, with no listeners left.
        de.blinkt.openvpn.core.VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        Field listeners = de.blinkt.openvpn.core.VpnStatus.class.getDeclaredField("stateListeners");
        listeners.setAccessible(true);
        ((java.util.List<?>) listeners.get(null)).clear();
        EventBus.getDefault().removeAllStickyEvents();
        ShadowVpnService.reset();
        for (Class<?> c : new Class<?>[]{VpnManager.class, FastVpnManager.class, VpnController.class, AppPrefs.class, AppConfigManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Test
    public void tappingConnectReachesTheFastCoreAndDisconnectReturnsToIdle() {
        // With no server picked, the button connects to the best of the fast servers.
        home.connectButton.performClick();
        idle(100);
        assertFalse(home.connectButton.isEnabled());
        grantVpnPermission(19990);
        startTunnel();
        waitFor(() -> status().equals(text(R.string.nav_label_connected)));
        assertTrue(home.connectButton.isEnabled());
        assertTrue(home.getConnectionManager().isConnected());

        home.connectButton.performClick();
        idle(0);
        // The disconnect dialog's button ends the connection and opens the ad screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        waitFor(() -> !SimpleService.isRunning() && status().equals(text(R.string.nav_label_disconnected)));
        assertFalse(home.getConnectionManager().isConnected());
    }

    @Test
    public void theDelayedRatePromptAfterALaterConnectSparesAScreenThatLeftHome() {
        // A later connect than the first sets the rate prompt 10 to 12 s off; the user leaves Home
        // for another tab before it comes.
        AppPrefs.getInstance(main).setShowDialogAlways(1);
        home.connectButton.performClick();
        idle(100);
        grantVpnPermission(19990);
        startTunnel();
        // The connect is counted as the prompt is set off.
        waitFor(() -> AppPrefs.getInstance(main).getShowDialogAlways() == 2);
        main.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        idle(12000);
        assertFalse(main.isFinishing());
    }

    @Test
    public void aPickedServerConnectsThroughTheOpenVpnEngine() {
        AppPrefs prefs = AppPrefs.getInstance(main);
        prefs.setFastServer(false);
        prefs.saveSelectedServer(VpnServerInfo.newBuilder().setServerName("Germany").setCountryName("Germany")
                .setCountryCode("de").build().toByteArray(), 1);
        pickServer("de", "Germany");

        grantVpnPermission(70);
        // The engine's start; the binds Home makes on resume are listed among the starts too.
        Intent start = shadowOf(main.getApplication()).getNextStartedService();
        while (start != null && (!OpenVPNService.class.getName().equals(start.getComponent().getClassName())
                || start.getExtras() == null)) {
            start = shadowOf(main.getApplication()).getNextStartedService();
        }
        assertNotNull(start);
        Robolectric.buildService(OpenVPNService.class, start).create().startCommand(0, 1);
        waitFor(() -> status().equals(text(R.string.nav_label_connected)));
        assertTrue(VpnManager.isVpnConnected());
        // The credentials the server list's API gave for Germany.
        assertEquals("vpnuser-de", home.getVpnStateManager().getServerInfo().getUserName());
    }

    @Test
    public void aConnectWithoutAnswerGivesUpAfter20Seconds() {
        pickBestServer();
        idle(19000);
        assertFalse(home.connectButton.isEnabled());
        assertEquals(View.VISIBLE, home.mPointToLineRotate.getVisibility());
        idle(1000);
        assertTrue(home.connectButton.isEnabled());
        assertEquals(View.INVISIBLE, home.mPointToLineRotate.getVisibility());
    }

    @Test
    public void losingTheNetworkStopsTheTunnel() {
        pickBestServer();
        grantVpnPermission(19990);
        startTunnel();
        waitFor(() -> home.getConnectionManager().isConnected());

        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> !SimpleService.isRunning());
        assertFalse(home.getConnectionManager().isConnected());
    }

    /** The location list's "best" entry, which the fast core connects to. */
    private void pickBestServer() {
        pickServer("BEST", main.getString(R.string.get_faster_speed));
    }

    /**
     * What the location list stores for a picked server, then its return to Home, where
     * MainActivity hands the pick on to the tab.
     */
    private void pickServer(String countryCode, String countryName) {
        AppPrefs prefs = AppPrefs.getInstance(main);
        prefs.setRandomServer(false);
        prefs.setLastConnectCountryCode(countryCode);
        prefs.setLastConnectCountryName(countryName);
        Bundle args = new Bundle();
        args.putBoolean("from_select_server", true);
        home.setArguments(args);
        controller.pause().resume();
        // Home connects half a second after taking down any earlier connection.
        idle(500);
    }

    /** The user grants the VPN permission asked with this request code. */
    private void grantVpnPermission(int requestCode) {
        ShadowActivity.IntentForResult asked = null;
        long end = System.currentTimeMillis() + 15000;
        while (asked == null) {
            assertTrue("no permission request", System.currentTimeMillis() < end);
            idle(100);
            asked = shadowOf(main).getNextStartedActivityForResult();
        }
        assertEquals(requestCode, asked.requestCode);
        ShadowVpnService.setPrepareResult(null);
        // MainActivity.onActivityResult hands the result to the controller, then to VpnManager.
        if (!home.getConnectionManager().onActivityResult(requestCode, Activity.RESULT_OK, null)) {
            home.getVpnStateManager().onPermissionResult(main, requestCode, Activity.RESULT_OK);
        }
        idle(0);
    }

    /** Creates the fast core's tunnel service once the engine asked Android for it. */
    private void startTunnel() {
        Intent[] start = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(main.getApplication()).getNextStartedService()) != null) {
                if (SimpleService.class.getName().equals(next.getComponent().getClassName())) {
                    start[0] = next;
                    return true;
                }
            }
            return false;
        });
        Robolectric.buildService(SimpleService.class, start[0]).create().startCommand(0, 1);
        // The probe of the server, 800 ms later, makes the connection count.
        idle(800);
    }

    private String status() {
        return home.tvStatusConnected.getText().toString();
    }

    private String text(int id) {
        return Html.fromHtml(main.getString(id)).toString();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(100);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
