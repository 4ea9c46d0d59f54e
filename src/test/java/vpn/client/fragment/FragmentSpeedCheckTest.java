package vpn.client.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.lanvilia.remoteconfig.RmConfigApp;

import com.dalvetix.backgroundSpeedTest.BackgroundSpeedTestSettings;
import com.dalvetix.speedtest.SpeedTestIntentService;

import java.time.Duration;
import java.util.Locale;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.AdConfig;
import unnamed.Analytics;
import unnamed.AppSettings;

import vpn.client.activity.MainActivity;
import vpn.client.activity.SpeedCheckResultActivity;
import vpn.client.model.SpeedTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FragmentSpeedCheckTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected Wi-Fi network to any code that asks ConnectivityManager for the
        // active network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Server settings for the background speed test. tearDown saves an empty object so later
        // tests do not inherit them.
        BackgroundSpeedTestSettings.saveBSTServerSettings(app, new JSONObject("{\"c\":{\"mt_td_down\":1,\"mt_td_up\":1}}"));
        // Stopped in tearDown. It is started before the init calls below, which run as they would
        // at application start.
        LocalServer.start();
        // As MainApplication does at start.
        Analytics.init(app);
        AppSettings.init(app);
        RmConfigApp.initialize(new RmConfigApp.Options(app).appCode(""));
        AdConfig.init(app);
    }

    @After
    public void tearDown() {
        BackgroundSpeedTestSettings.saveBSTServerSettings(app, new JSONObject());
        LocalServer.stop();
    }

    @Test
    public void testFromTheTabShowsMeasuredFiguresOnTheResultScreen() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentSpeedCheck fragment = new FragmentSpeedCheck();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.btnTest.performClick();
        runSpeedTestService();
        // Waits up to 600 × 50 ms = 30 s for a result. The test runs off the main looper, so each
        // pass sleeps and then drains the main queue to deliver the result.
        for (int i = 0; i < 600 && FragmentSpeedCheck.getSpeedTest(fragment) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The result screen opens a second after the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, fragment.btnTest.getVisibility());

        // getNextStartedActivity consumes the intent, so this is the first activity started since
        // the fragment was added.
        Intent result = shadowOf(host).getNextStartedActivity();
        assertNotNull(result);
        SpeedTest test = result.getParcelableExtra("extras_speed_test");
        float ping = Float.parseFloat(test.getPing());
        float download = Float.parseFloat(test.getDownload());
        float upload = Float.parseFloat(test.getUpload());
        // The upper bound of 999 keeps the assertion message readable if the ping comes back as a
        // placeholder figure.
        assertTrue("ping " + ping, ping >= 0 && ping < 999);
        assertTrue("download " + download, download > 0);
        assertTrue("upload " + upload, upload > 0);

        SpeedCheckResultActivity screen = Robolectric.buildActivity(SpeedCheckResultActivity.class, result).setup().get();
        // The expected text is built from the same format string through Html.fromHtml, so markup
        // in the resource does not affect the comparison.
        assertEquals(html(screen, vpn.client.R.string.speed_check_result, test.getPing(), "ms"), text(screen, vpn.client.R.id.tv_result_ping_value));
        // Download and upload are shown with two decimals, for example 12.3456 becomes "12.35".
        // Locale.ROOT keeps the decimal point fixed.
        assertEquals(html(screen, vpn.client.R.string.speed_check_result_download, String.format(Locale.ROOT, "%.2f", download), "Mbps"),
                text(screen, vpn.client.R.id.tv_result_download_value));
        assertEquals(html(screen, vpn.client.R.string.speed_check_result_upload, String.format(Locale.ROOT, "%.2f", upload), "Mbps"),
                text(screen, vpn.client.R.id.tv_result_upload_value));

        // Without a VPN the connect row is shown; it opens the main screen to connect.
        screen.findViewById(vpn.client.R.id.layout_connect).performClick();
        Intent connect = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), connect.getComponent().getClassName());
        assertTrue(connect.getBooleanExtra("auto_connect", false));
    }

    private void runSpeedTestService() {
        // Each started service is consumed in turn until the speed test service is found. Services
        // before it are dropped.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (SpeedTestIntentService.class.getName().equals(started.getComponent().getClassName())) {
                // Robolectric only records started services, so the service is created and started
                // by hand with start id 1.
                Robolectric.buildService(SpeedTestIntentService.class, started).create().startCommand(0, 1);
                return;
            }
        }
        // Fails when the button click started no speed test service at all.
        throw new AssertionError("no speed test started");
    }

    private static String html(Context context, int format, String value, String unit) {
        return Html.fromHtml(context.getString(format, value, unit)).toString();
    }

    private static String text(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
