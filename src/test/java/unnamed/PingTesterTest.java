package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static vpn.client.Waits.waitFor;

import android.app.Application;
import android.provider.Settings;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import localserver.LocalServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import valvinex.vpn.core.fast.corelibs.AppService;
import valvinex.vpn.core.fast.corelibs.SimpleService;
import valvinex.vpn.core.fast.model.Server;
import valvinex.vpn.core.fast.status.VpnStatus;

/**
 * The pings of the fast servers' probe file, against the local server: before a connection counts
 * (PingTester) and while it lasts (ServerProbeThread).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PingTesterTest {

    private final PingTester tester = new PingTester();
    private String result;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        // As MainApplication does at start.
        VpnManager.getInstance();
        // The fast servers as the location list loads them, and one of them chosen.
        FastVpnManager manager = FastVpnManager.getInstance(app);
        ServerLoader loader = new ServerLoader(app);
        final List<?>[] loaded = {null};
        loader.setCallback(new ServerLoaderCallback() {
            @Override
            public void onSuccess(List<Server> list) {
                loaded[0] = list;
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
        loader.start(app);
        waitFor(() -> loaded[0] != null);
        ServerChoice choice = new ServerChoice();
        choice.server = (Server) loaded[0].get(0);
        manager.setSelected(choice);

        tester.setCallback(new PingTestCallback() {
            @Override
            public void onConnected() {
                result = "connected";
            }

            @Override
            public void onError(String kind, int code, String details) {
                result = kind;
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        LocalServer.stop();
        VpnManager.getInstance().unregisterEventBus();
        for (Class<?> c : new Class<?>[]{AppPrefs.class, VpnManager.class, FastVpnManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Test
    public void aServerAnsweringItsProbeFileReportsConnected() {
        tester.loadPingUrls();
        tester.runPingTests();
        waitFor(() -> result != null);
        assertEquals("connected", result);
    }

    @Test
    public void noServerAnsweringReportsAConnectionFailure() {
        tester.loadPingUrls();
        // A port nothing listens on.
        System.setProperty(LocalServer.SETTING, "http://127.0.0.1:1");
        tester.runPingTests();
        waitFor(() -> result != null);
        assertEquals("conn_fail", result);
    }

    @Test
    public void theConnectedServersProbeClearsFailuresAndCountsUnansweredOnes() throws Exception {
        ServiceController<AppService> service = Robolectric.buildService(AppService.class).create();
        // The fast core's tunnel is up.
        Field running = SimpleService.class.getDeclaredField("running");
        running.setAccessible(true);
        running.set(null, true);
        FastVpnManager.getInstance().setStatus(VpnStatus.CONNECTED);
        try {
            AtomicInteger failures = AppService.getFailCount(service.get());
            failures.set(2);
            new ServerProbeThread(service.get()).run();
            assertEquals(0, failures.get());

            // A port nothing listens on.
            System.setProperty(LocalServer.SETTING, "http://127.0.0.1:1");
            for (int i = 0; i < 3; i++) {
                new ServerProbeThread(service.get()).run();
            }
            // No other server of the group answers either, so it stays and counts on.
            assertEquals(3, failures.get());
            assertFalse(AppService.getSwitchingServer(service.get()).get());
        } finally {
            running.set(null, false);
            service.destroy();
        }
    }
}
