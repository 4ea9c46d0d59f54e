package vpn.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import localserver.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vpn.client.receiver.AlarmReceiver;
import vpn.client.receiver.DailyCheckinReceiver;
import vpn.client.receiver.ExternalTrackerReceiver;
import vpn.client.receiver.HotSpotInfoReceiver;

@RunWith(RobolectricTestRunner.class)
public class MyJobserviceTest {

    // Started before Robolectric creates MainApplication, whose start-up already sends requests.
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        LocalServer.stop();
    }

    /**
     * Keeps only the alarms whose PendingIntent starts MyJobservice. Start-up may schedule others,
     * and intents without a component are skipped.
     */
    private static List<ShadowAlarmManager.ScheduledAlarm> jobAlarms(ShadowAlarmManager alarms) {
        List<ShadowAlarmManager.ScheduledAlarm> jobAlarms = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent saved = shadowOf(alarm.operation).getSavedIntent();
            if (saved.getComponent() != null && MyJobservice.class.getName().equals(saved.getComponent().getClassName())) {
                jobAlarms.add(alarm);
            }
        }
        return jobAlarms;
    }

    @Test
    public void startScheduleOnceAndTheRunRegistersTheReceivers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> jobAlarms = jobAlarms(alarms);
        // Start-up schedules exactly one job alarm.
        assertEquals(1, jobAlarms.size());

        alarms.fireAlarm(jobAlarms.get(0));
        // Firing the alarm only records the service start, so the job is then created by hand.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyJobservice.class.getName(), started.getComponent().getClassName());
        ServiceController<MyJobservice> job = Robolectric.buildService(MyJobservice.class, started).create().startCommand(0, 1);
        // The next alarm finds the job still running: the receivers are not registered twice.
        alarms.fireAlarm(jobAlarms(alarms).get(0));
        // The second start reaches the same running instance, with start id 2.
        job.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);

        List<Class<?>> registered = new ArrayList<>();
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            // The job's own registrations carry actions; the manifest's entries for these have none.
            if (wrapper.getIntentFilter().countActions() > 0) registered.add(wrapper.getBroadcastReceiver().getClass());
        }
        for (Class<?> receiver : new Class<?>[]{AlarmReceiver.class, HotSpotInfoReceiver.class, ExternalTrackerReceiver.class, DailyCheckinReceiver.class}) {
            // Each receiver must appear exactly once, even after two starts.
            assertEquals(receiver.getSimpleName(), 1, Collections.frequency(registered, receiver));
        }

        // The tracker receiver hands both ids on; with both "null" the reboot broadcast goes out.
        app.sendBroadcast(new Intent("de.blinkt.openvpn.core.TRACKING_ACTION").setPackage(app.getPackageName())
                .putExtra("action", "prepare").putExtra("value", "null"));
        app.sendBroadcast(new Intent("de.blinkt.openvpn.core.TRACKING_ACTION").setPackage(app.getPackageName())
                .putExtra("action", "establish").putExtra("value", "null"));
        shadowOf(Looper.getMainLooper()).idle();
        boolean rebooted = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            // Any one matching broadcast is enough, whatever other broadcasts the app sent.
            rebooted |= (app.getPackageName() + ".ACTION_REBOOT").equals(sent.getAction());
        }
        assertTrue(rebooted);
    }
}
