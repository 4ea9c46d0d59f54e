package vpn.client.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import vpn.client.activity.MainActivity;
import vpn.client.service.BoostAlarmService;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoostAlarmReceiverTest {

    @Test
    public void boostAlarmRunsTheServiceThatPostsTheRetentionNotification() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Hour 4 and minute 30 are read back from the trigger time in the default time zone.
        BoostAlarmReceiver.scheduleBoost(context, 1, 4, 30);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(4, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));

        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        // The work went to the job scheduler; the service runs it.
        assertNotNull(shadowOf((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1357911));
        // The shadow JobScheduler only records jobs, so the work is run by calling onHandleWork
        // directly.
        Robolectric.buildService(BoostAlarmService.class).create().get().onHandleWork(null);

        // The retention notification uses id 123321. A null here means the service posted nothing.
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(123321);
        assertNotNull(notification);
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The receiver booked the next day's boost at the same time, replacing the fired one.
        assertEquals(1, alarms.getScheduledAlarms().size());
        // Only the hour is checked. The date moves on by a day.
        at.setTimeInMillis(alarms.peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(4, at.get(Calendar.HOUR_OF_DAY));
    }
}
