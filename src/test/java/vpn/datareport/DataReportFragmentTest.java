package vpn.datareport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataReportFragmentTest {

    /**
     * 1024 × 1024 = 1,048,576 bytes. The bars are in MiB, so stored values divide back to whole
     * numbers.
     */
    private static final long MIB = 1024 * 1024;

    /**
     * A single thread stands in for the Rx io scheduler, so settle() can wait for queued io work
     * by submitting an empty task.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private final TimeZone zone = TimeZone.getDefault();
    private final Locale locale = Locale.getDefault();
    private DataReportActivity activity;

    @Before
    public void setUp() {
        // The report's SQL groups weeks and months by UTC day, so the test runs in UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // The US locale fixes the "Sun"/"Sat" labels and the point in "3.0 MB".
        Locale.setDefault(Locale.US);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
    }

    @After
    public void tearDown() {
        // Restores the Rx hooks, time zone and locale so that other tests see the defaults.
        RxJavaPlugins.reset();
        io.shutdownNow();
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    /** Lets the io work and the main-thread results that follow it run. */
    private void settle() throws Exception {
        // Three rounds cover io work that posts to main, which can in turn queue more io work.
        for (int i = 0; i < 3; i++) {
            io.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The hour starts at minute 10 on the day daysAgo days back. Connect time is stored in ms, for
     * example 30 min is 1,800,000. The other columns are 0.
     */
    private static void storeHour(SupportSQLiteDatabase db, int daysAgo, int hour, long upload, long download, long minutes) {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, -daysAgo);
        start.set(Calendar.HOUR_OF_DAY, hour);
        start.set(Calendar.MINUTE, 10);
        db.execSQL("INSERT INTO HourReport (hour, startTime, startElapsedTime, startUpload, startDownload, endTime,"
                + " endElapsedTime, endUpload, endDownload, connectTime, upload, download)"
                + " VALUES (?, ?, 0, 0, 0, 0, 0, 0, 0, ?, ?, ?)",
                new Object[] {hour, start.getTimeInMillis(), minutes * 60_000, upload, download});
    }

    private float bar(int set, int group) {
        IBarDataSet data = ((BarChart) activity.findViewById(R.id.view_chart)).getBarData().getDataSetByIndex(set);
        return data.getEntryForIndex(group).getY();
    }

    private String label(float value) {
        XAxis axis = ((BarChart) activity.findViewById(R.id.view_chart)).getXAxis();
        return axis.getValueFormatter().getFormattedValue(value, axis);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStoredHoursByDayWeekAndMonth() throws Exception {
        SupportSQLiteDatabase db = DataReportDatabase.getInstance(RuntimeEnvironment.getApplication())
                .getOpenHelper().getWritableDatabase();
        // The database instance is shared, so old rows are removed before the test stores its own.
        db.execSQL("DELETE FROM HourReport");
        storeHour(db, 0, 9, MIB, 2 * MIB, 30);
        storeHour(db, 0, 14, 2 * MIB, 4 * MIB, 60);
        // Forty days back lies outside today, this week and this month, so it counts only in the
        // all-time totals.
        storeHour(db, 40, 12, 8 * MIB, 8 * MIB, 10);

        activity = Robolectric.buildActivity(DataReportActivity.class).setup().get();
        settle();
        // Today: one bar pair per hour, in MiB, and the day's sums.
        assertEquals(1f, bar(0, 9), 0.001f);
        assertEquals(4f, bar(1, 14), 0.001f);
        assertEquals(0f, bar(0, 12), 0.001f);
        assertEquals("14", label(14f));
        // Not every x position gets a label; position 15 gets an empty one.
        assertEquals("", label(15f));
        assertEquals("3.0 MB", text(R.id.tv_total_upload));
        assertEquals("6.0 MB", text(R.id.tv_total_download));
        // 30 + 60 = 90 min, which is 1.5 h.
        assertEquals("1.5 HR", text(R.id.tv_total_time_connect));
        // All time includes the old hour too.
        assertEquals("11.0 MB", text(R.id.tv_overall_total_uploads));
        assertEquals("1.7 HR", text(R.id.tv_overall_total_time_connected));

        Calendar today = Calendar.getInstance();
        activity.findViewById(R.id.tab_week).performClick();
        settle();
        // Week bars are indexed from Sunday = 0. Today's upload is 1 + 2 = 3.
        assertEquals(3f, bar(0, today.get(Calendar.DAY_OF_WEEK) - 1), 0.001f);
        assertEquals("Sun", label(0f));
        assertEquals("Sat", label(6f));
        assertEquals("6.0 MB", text(R.id.tv_total_download));

        activity.findViewById(R.id.tab_month).performClick();
        settle();
        // Month bars group days in sevens, (day − 1) / 7, capped at 4 so days 29–31 share the last
        // group. Day 23 gives group 3. Download is 2 + 4 = 6.
        assertEquals(6f, bar(1, Math.min((today.get(Calendar.DAY_OF_MONTH) - 1) / 7, 4)), 0.001f);
        assertEquals("1-7", label(0f));
        assertEquals("22-28", label(3f));
        assertEquals("3.0 MB", text(R.id.tv_total_upload));
    }
}
