package vpn.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.lanvilia.remoteconfig.RmConfigApp;

import com.dalvetix.backgroundSpeedTest.BackgroundSpeedTestSettings;
import com.dalvetix.speedtest.SpeedTestIntentService;
import com.norretor.wifibooster.WifiBoosterActivity;

import java.time.Duration;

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
import unnamed.DataFormatter;
import unnamed.OptimizeLauncher;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiBoosterResultActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reported as a connected Wi-Fi network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Saved into app storage before the screens open. tearDown overwrites it, or the values
        // would carry into later tests.
        BackgroundSpeedTestSettings.saveBSTServerSettings(app, new JSONObject("{\"c\":{\"mt_td_down\":1,\"mt_td_up\":1}}"));
        // Started before anything is built and stopped in tearDown.
        LocalServer.start();
        // As MainApplication does at start.
        Analytics.init(app);
        AppSettings.init(app);
        RmConfigApp.initialize(new RmConfigApp.Options(app).appCode(""));
        AdConfig.init(app);
    }

    @After
    public void tearDown() {
        // Overwrites the saved settings with an empty object.
        BackgroundSpeedTestSettings.saveBSTServerSettings(app, new JSONObject());
        LocalServer.stop();
    }

    @Test
    public void speedTestRunsInTheBoosterAndReopensTheResultWithTheDownloadSpeed() throws Exception {
        WifiBoosterResultActivity first = Robolectric.buildActivity(WifiBoosterResultActivity.class).setup().get();
        // The check_ip item opens the booster and closes this screen.
        first.findViewById(R.id.item_check_ip).performClick();
        Intent started = shadowOf(first).getNextStartedActivity();
        assertEquals(WifiBoosterActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(first.isFinishing());

        // The booster is built from the intent the result screen started, so its extras decide the
        // mode checked below.
        WifiBoosterActivity booster = Robolectric.buildActivity(WifiBoosterActivity.class, started).setup().get();
        // Only the speed step runs: the step icons are hidden.
        assertEquals(View.INVISIBLE, booster.findViewById(R.id.layout_footer).getVisibility());
        // Robolectric records service starts without running them, so the speed test service is
        // run by hand.
        runSpeedTestService();
        // Polls for up to 600 × 50 ms = 30 s of real time, because the test also works off the
        // main thread. Each round idles the looper so posted results reach the views.
        for (int i = 0; i < 600 && booster.findViewById(R.id.view_done).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more simulated second, in which the booster finishes and starts the result screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(booster.isFinishing());

        Intent again = shadowOf(booster).getNextStartedActivity();
        assertTrue(again.getBooleanExtra("speed_test", false));
        WifiBoosterResultActivity result = Robolectric.buildActivity(WifiBoosterResultActivity.class, again).setup().get();
        long speed = (long) OptimizeLauncher.getSpeedTestResult().getDownloadSpeed();
        // The lower bound of 10 keeps a run that measured almost nothing from passing.
        assertTrue("speed " + speed, speed >= 10);
        // The screen is expected to format the speed cast to a whole number, as computed above.
        assertEquals(result.getString(R.string.boost_result_download, DataFormatter.formatValue(speed)), text(result, R.id.tv_wifi_boosted));
        assertEquals(result.getString(R.string.boost_result_speed_title), text(result, R.id.tv_toolbar_title));
    }

    private void runSpeedTestService() {
        // Drains the recorded service starts, skipping other services, until the speed test's.
        // startCommand gets flags 0 and start id 1.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (SpeedTestIntentService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(SpeedTestIntentService.class, started).create().startCommand(0, 1);
                return;
            }
        }
        // Reached when the queue empties without a speed test start.
        throw new AssertionError("no speed test started");
    }

    private static String text(WifiBoosterResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
