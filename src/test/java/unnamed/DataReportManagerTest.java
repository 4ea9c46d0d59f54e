package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowTrafficStats;

import vpn.datareport.AlarmReceiver;
import vpn.datareport.DataReportDatabase;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataReportManagerTest {

    /**
     * A single thread runs io work in submission order. An empty task submitted later finishes
     * only after all the work before it.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private FragmentActivity activity;
    private ReportDao dao;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        // Sends Schedulers.io() work to that thread, so settle() and read() can wait on it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        dao = DataReportDatabase.getInstance(activity).reportDao();
        // The database instance can outlive a test, so both tables are emptied and totals start at
        // zero.
        dao.deleteAllConnectReports().subscribeOn(Schedulers.io()).blockingAwait();
        dao.deleteAllHourReports().subscribeOn(Schedulers.io()).blockingAwait();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        io.shutdownNow();
    }

    /** Lets the io work and the main-thread results that follow it run. */
    private void settle() throws Exception {
        // An io step may post to the main thread, which may queue more io. Each round drains one
        // such hop, and three rounds cover a chain of three.
        for (int i = 0; i < 3; i++) {
            io.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Room refuses the main thread, so reads go to the io thread. */
    private <T> T read(Callable<T> query) throws Exception {
        return io.submit(query).get();
    }

    private void traffic(int sent, int received, int minutesLater) {
        // The counters are device totals; the report stores differences between readings.
        ShadowTrafficStats.setTotalTxBytes(sent);
        ShadowTrafficStats.setTotalRxBytes(received);
        // Moves the main looper's clock on, and the connect times are measured against it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutesLater));
    }

    @Test
    public void storesEachHourFromTheTrafficCountersUntilStopped() throws Exception {
        traffic(1_000, 5_000, 0);
        DataReportManager manager = new DataReportManager(activity);
        manager.startCollecting();
        settle();

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The next alarm is set on the hour.
        assertEquals(0, at.get(Calendar.MINUTE));

        // The hourly alarm closes the running hour and opens the next one at the counters' values.
        traffic(4_000, 15_000, 30);
        // Robolectric never fires alarms, so the receiver runs by hand with the intent the alarm
        // carries.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
        new AlarmReceiver().onReceive(activity, fired);
        settle();
        HourReport hour = read(() -> dao.queryTotal().blockingGet());
        // 4,000 - 1,000 = 3,000 up and 15,000 - 5,000 = 10,000 down, over the 30 minutes since
        // start.
        assertEquals(3_000, hour.getUpload());
        assertEquals(10_000, hour.getDownload());
        assertEquals(Duration.ofMinutes(30).toMillis(), hour.getConnectTime());
        // The new hour starts from the counters' values when the alarm fired.
        assertEquals(4_000, read(() -> dao.findLatestHourReport().blockingGet()).getStartUpload());
        assertNotNull(alarms.peekNextScheduledAlarm());

        // Disconnecting closes the open hour and the connection, and stops the alarm.
        traffic(6_000, 20_000, 10);
        manager.stopCollecting();
        settle();
        HourReport total = read(() -> dao.queryTotal().blockingGet());
        // The totals run from the first reading: 6,000 - 1,000 = 5,000 up, 20,000 - 5,000 = 15,000
        // down, and 30 + 10 = 40 minutes.
        assertEquals(5_000, total.getUpload());
        assertEquals(15_000, total.getDownload());
        assertEquals(Duration.ofMinutes(40).toMillis(), total.getConnectTime());
        HourReport connection = read(() -> dao.findLatestConnectReport().blockingGet());
        // The connection spans both hours, so its totals equal their sum.
        assertEquals(5_000, connection.getUpload());
        assertEquals(15_000, connection.getDownload());
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void clearingEmptiesTheReport() throws Exception {
        traffic(1_000, 5_000, 0);
        DataReportManager manager = new DataReportManager(activity);
        manager.startCollecting();
        traffic(2_000, 9_000, 5);
        manager.stopCollecting();
        settle();

        TestObserver<Void> cleared = new TestObserver<>();
        // The observer completes once the clearing has run.
        manager.addObserver(cleared);
        settle();

        cleared.assertComplete();
        // With no rows left, queryTotal still returns a row of zeros, while the latest-report
        // lookups return null.
        assertEquals(0, read(() -> dao.queryTotal().blockingGet()).getUpload());
        assertNull(read(() -> dao.findLatestHourReport().blockingGet()));
        assertNull(read(() -> dao.findLatestConnectReport().blockingGet()));
    }
}
