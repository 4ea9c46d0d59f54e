package app.lanvilia.remoteconfig;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.idik.lib.cipher.so.CipherClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RmConfigFetcherTest {

    @After
    public void resetSchedulers() {
        // This removes the scheduler override so that later tests get the real schedulers.
        RxJavaPlugins.reset();
    }

    @Test
    public void failedFetchIsRetriedEveryTenSecondsTenTimesThenReported() {
        TestScheduler clock = new TestScheduler();
        // Computation-scheduler timers now run on this clock, so retries only happen as the test
        // advances it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RmConfigApp.initialize(new RmConfigApp.Options(RuntimeEnvironment.getApplication())
                .appCode(CipherClient.dkey()));
        final List<String> events = new ArrayList<>();
        RmConfigApp.fetch(new RmConfigListener() {
            @Override
            public void onFetching() {
                events.add("fetching");
            }

            @Override
            public void onFetchSuccess(JSONObject json) {
                events.add("success");
            }

            @Override
            public void onFetchFailure(Throwable t, int statusInfo) {
                events.add("failure " + statusInfo);
            }
        });
        // onFetching is reported at once, before any retry delay.
        assertEquals(Arrays.asList("fetching"), events);

        // Ten retries ten seconds apart take 100 s. At 99 s nothing more has been reported, and at
        // 100 s the failure arrives with status -1.
        clock.advanceTimeBy(99, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("fetching"), events);
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("fetching", "failure -1"), events);
    }
}
