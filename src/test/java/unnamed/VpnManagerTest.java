package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import localserver.LocalServer;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import valvinex.vpn.core.model.VpnServerInfo;

/**
 * Connect and disconnect through the OpenVPN engine, as FragmentHome asks VpnManager for them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VpnManagerTest {

    private Application app;
    private VpnManager manager;

    @Before
    public void setUp() throws Exception {
        // Started before each test, because connecting fetches the server details from it.
        LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        manager = VpnManager.getInstance();
    }

    @After
    public void tearDown() throws Exception {
        LocalServer.stop();
        manager.release(app);
        manager.unregisterEventBus();
        // Clears the singleton by reflection; otherwise the next getInstance() returns this
        // manager with its old state. The field name must match.
        Field instance = VpnManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The engine's state is process-wide: back to not connected, with no listeners left.
        de.blinkt.openvpn.core.VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        // The field name must match the engine's static list, or every tearDown fails here.
        Field listeners = de.blinkt.openvpn.core.VpnStatus.class.getDeclaredField("stateListeners");
        listeners.setAccessible(true);
        ((java.util.List<?>) listeners.get(null)).clear();
        // Sticky events outlive the test; lastState() would otherwise read the previous test's
        // state.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void connectFetchesTheServerAndReachesConnectedThenDisconnectReturnsToNotConnected() {
        // Registered before connect so it records every state from the first one.
        StateRecorder recorder = new StateRecorder();
        EventBus.getDefault().register(recorder);
        ServiceController<OpenVPNService> engine = connect("ovpn-de-1");
        idle();

        // Exact order: permission prompt, connecting, connected. Any extra or missing state fails.
        assertEquals("[USER_VPN_PERMISSION, CONNECTING, CONNECTED]", recorder.messages.toString());
        assertTrue(VpnManager.isVpnConnected());
        // The pairs checked here are state 1 with CONNECTED and, below, state 0 with NOPROCESS.
        assertEquals(1, lastState().getState());
        assertEquals("CONNECTED", lastState().getMessage());
        // The connection uses the server the detail API answered with.
        assertEquals("203.0.113.102", manager.getServerInfo().getIp());
        assertEquals("vpnuser-de", manager.getServerInfo().getUserName());

        // The manager is bound to the running engine before it disconnects, as after a real
        // bindService.
        bind(engine);
        manager.disconnect(app);
        assertFalse(VpnManager.isVpnConnected());
        assertEquals(0, lastState().getState());
        assertEquals("NOPROCESS", lastState().getMessage());
        EventBus.getDefault().unregister(recorder);
    }

    @Test
    public void resumingWithoutNetworkTearsTheTunnelDown() {
        ServiceController<OpenVPNService> engine = connect("ovpn-us-1");
        idle();
        assertTrue(VpnManager.isVpnConnected());

        bind(engine);
        // With a null active network, the shadow reports no connectivity.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Resuming alone must notice the lost network and end the connection.
        manager.bindAndResume(app);
        assertFalse(VpnManager.isVpnConnected());
        assertEquals(0, lastState().getState());
    }

    @Test
    public void unknownServerNeverStartsTheEngine() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This id must end without a connection: no state event at all, not even the permission
        // prompt.
        manager.connect(activity, VpnServerInfo.newBuilder().setId("nowhere").setCountryCode("xx").build(), 0);
        // Runs the looper for a full 2 s instead of waiting on a condition, because the expected
        // outcome is that nothing happens.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            idle();
        }
        assertEquals(null, EventBus.getDefault().getStickyEvent(VpnStateEvent.class));
        assertFalse(VpnManager.isVpnConnected());
    }

    /** Connects to the server with this id and starts the engine service as Android would. */
    private ServiceController<OpenVPNService> connect(String id) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The id doubles as the server name.
        manager.connect(activity, VpnServerInfo.newBuilder().setId(id).setServerName(id).build(), 0);
        // The user grants the VPN permission, which MainActivity.onActivityResult passes on.
        waitFor(() -> EventBus.getDefault().getStickyEvent(VpnStateEvent.class) != null);
        assertEquals("USER_VPN_PERMISSION", lastState().getMessage());
        // The permission screen must be started for result with code 70, the same code passed back
        // on the next line.
        assertEquals(70, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        manager.onPermissionResult(activity, 70, Activity.RESULT_OK);
        // A granted permission must lead to starting OpenVPNService. The controller then creates
        // it and delivers that start intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(OpenVPNService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(OpenVPNService.class, started).create().startCommand(0, 1);
    }

    /** Binds VpnManager to the engine service, as Android would on bindService. */
    private void bind(ServiceController<OpenVPNService> engine) {
        Intent intent = new Intent(app, OpenVPNService.class).setAction(OpenVPNService.START_SERVICE);
        // The binder is returned only for bind requests with an equal intent.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, OpenVPNService.class), engine.get().onBind(intent));
        manager.bindAndResume(app);
        idle();
    }

    public static class StateRecorder {
        final List<String> messages = new ArrayList<>();

        @Subscribe
        public void onState(VpnStateEvent event) {
            messages.add(event.getMessage());
        }
    }

    /**
     * Sticky, so this is the last posted state even after delivery. Fails instead of returning
     * null.
     */
    private static VpnStateEvent lastState() {
        VpnStateEvent event = EventBus.getDefault().getStickyEvent(VpnStateEvent.class);
        assertNotNull(event);
        return event;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 s, idling the main looper and sleeping 20 ms between checks.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
