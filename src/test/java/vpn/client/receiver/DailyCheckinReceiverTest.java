package vpn.client.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.util.Calendar;

import unnamed.AppPrefs;
import vpn.client.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DailyCheckinReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    @After
    public void tearDown() throws Exception {
        // AppPrefs caches a static instance. Clearing it stops the state of one test leaking into
        // the next.
        Field prefs = AppPrefs.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
    }

    private Notification fire() {
        // Schedules and then fires at once, whatever the time. The notification id is 114333, and
        // the helper returns null when nothing was posted.
        DailyCheckinReceiver.scheduleDailyCheckin(app);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(114333);
    }

    @Test
    public void checkinAlarmAtEightPostsNotificationOpeningTheWallet() {
        // Policy agreement lives in the "<package>_splash" preferences. Without it the check-in
        // posts nothing, as the last test shows.
        app.getSharedPreferences(app.getPackageName() + "_splash", Context.MODE_PRIVATE)
                .edit().putBoolean("spl_agree_policy", true).commit();
        Notification notification = fire();
        assertNotNull(notification);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("earn_coins", false));
        // Booked again: still one alarm, daily.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void alarmIsTheNextEightOClock() {
        long now = System.currentTimeMillis();
        DailyCheckinReceiver.scheduleDailyCheckin(app);
        long trigger = alarms.peekNextScheduledAlarm().getTriggerAtMs();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(trigger);
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        // The next 8:00 is today if it has not passed, otherwise tomorrow, so it is never more
        // than a day away.
        assertTrue(trigger >= now && trigger - now <= AlarmManager.INTERVAL_DAY);
    }

    @Test
    public void noNotificationBeforePolicyAgreed() {
        assertNull(fire());
    }
}
