package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppSettingsFetchTest {

    @After
    public void stopServer() {
        LocalServer.stop();
    }

    @Test
    public void fetchFromServerReplacesDefaultsAndFailedFetchKeepsThem() throws Exception {
        LocalServer.start();
        AppSettings.init(RuntimeEnvironment.getApplication());
        AppSettings settings = AppSettings.getInstance();
        // Built-in defaults, read before any fetch.
        assertEquals("100", settings.getCoinsDay1());
        assertEquals("20", settings.getWheelPoint1());

        settings.fetchConfig();
        awaitFetches(1);
        assertEquals("150", settings.getCoinsDay1());
        assertEquals("30", settings.getWheelPoint1());

        // Past the cache expiration, with the server gone, the fetch fails and the values stay.
        LocalServer.stop();
        ShadowSystemClock.advanceBy(Duration.ofHours(2));
        settings.fetchConfig();
        // The failed fetch is logged under the same tag, so it also counts toward the wait.
        awaitFetches(2);
        assertEquals("150", settings.getCoinsDay1());
        assertEquals("30", settings.getWheelPoint1());
    }

    /** Waits until AppSettings has logged the end of this many fetches. */
    private static void awaitFetches(int count) throws InterruptedException {
        // Each finished fetch logs once under "AppExperiment", and ShadowLog keeps earlier
        // entries, so the count grows with each fetch.
        for (int i = 0; i < 500 && ShadowLog.getLogsForTag("AppExperiment").size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, ShadowLog.getLogsForTag("AppExperiment").size());
    }
}
