/*
 * A Firebase JobDispatcher job that registers the four receivers at runtime on this service's
 * context when it starts, and unregisters them in onDestroy. The receivers therefore get
 * broadcasts only while this service instance lives. Returning true from onStartJob marks the job
 * as still running, and returning true from onStopJob asks for it to be retried. Every register
 * and unregister call swallows exceptions, so a double registration or an unregister of an
 * unregistered receiver fails silently.
 */
package vpn.client.service;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import vpn.client.receiver.AlarmReceiver;
import vpn.client.receiver.DailyCheckinReceiver;
import vpn.client.receiver.ExternalTrackerReceiver;
import vpn.client.receiver.HotSpotInfoReceiver;

public class MyJobservice extends JobService {

    /**
     * One instance per receiver is held so that the same object can later be passed to
     * unregisterReceiver.
     */
    private AlarmReceiver alarmReceiver = new AlarmReceiver();
    private HotSpotInfoReceiver hotSpotReceiver = new HotSpotInfoReceiver();
    private ExternalTrackerReceiver trackerReceiver = new ExternalTrackerReceiver();
    private DailyCheckinReceiver checkinReceiver = new DailyCheckinReceiver();

    @Override
    public boolean onStartJob(JobParameters job) {
        registerAlarmReceiver();
        registerHotSpotReceiver();
        registerTrackerReceiver();
        registerCheckinReceiver();
        return true;
    }

    // alarm receiver
    private void registerAlarmReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            // AlarmReceiver does not test the action, so it posts its notification for every
            // broadcast that matches this filter.
            intentFilter.addAction("android.appwidget.action.DAILY_CHECKIN");
            registerReceiver(alarmReceiver, intentFilter);
        } catch (Exception e) {
        }
    }

    private void unregisterAlarmReceiver() {
        try {
            unregisterReceiver(alarmReceiver);
        } catch (Exception e) {
        }
    }

    // hotspot receiver
    private void registerHotSpotReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(hotSpotReceiver, intentFilter);
        } catch (Exception e) {
        }
    }

    private void unregisterHotSpotReceiver() {
        try {
            unregisterReceiver(hotSpotReceiver);
        } catch (Exception e) {
        }
    }

    // tracker receiver
    private void registerTrackerReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("de.blinkt.openvpn.core.TRACKING_ACTION");
            // On API 33 and later, registerReceiver takes an export flag, and
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(trackerReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(trackerReceiver, intentFilter);
            }
        } catch (Exception e) {
        }
    }

    private void unregisterTrackerReceiver() {
        try {
            unregisterReceiver(trackerReceiver);
        } catch (Exception e) {
        }
    }

    // dailycheckin receiver
    private void registerCheckinReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            registerReceiver(checkinReceiver, intentFilter);
        } catch (Exception e) {
        }
    }

    private void unregisterCheckinReceiver() {
        try {
            unregisterReceiver(checkinReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the receiver instances stored in the fields; each call ignores a receiver that is
        // not currently registered.
        unregisterAlarmReceiver();
        unregisterHotSpotReceiver();
        unregisterTrackerReceiver();
        unregisterCheckinReceiver();
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return true;
    }
}
