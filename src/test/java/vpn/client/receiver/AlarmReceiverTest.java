package vpn.client.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import vpn.client.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlarmReceiverTest {

    @Test
    public void reminderAlarmPostsOngoingNotificationOpeningMainUntilCancelled() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AlarmReceiver.scheduleAlarm(context);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The reminder repeats every 8 hours, 8 × 3,600,000 = 28,800,000 ms.
        assertEquals(8 * AlarmManager.INTERVAL_HOUR, alarm.getIntervalMs());

        alarms.fireAlarm(alarm);
        // Runs the receiver's work, which is queued on the main looper, so the notification is
        // posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The reminder is posted with notification id 0.
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertNotNull(notification);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // MainActivity.onStart cancels it: the same PendingIntent must match.
        AlarmReceiver.cancelAlarm(context);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
