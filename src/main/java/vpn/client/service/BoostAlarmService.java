/*
 * Runs the retention notification on a JobIntentService worker thread when BoostAlarmReceiver
 * enqueues work; the intent's contents are not read. The fixed job id 1357911 puts all of this
 * work in one queue. Errors are printed and dropped.
 */
package vpn.client.service;

import android.content.Context;
import android.content.Intent;

import unnamed.RetentionNotifier;
import androidx.core.app.JobIntentService;

public class BoostAlarmService extends JobIntentService {

    public static void enqueueWork(Context context, Intent intent) {
        try {
            enqueueWork(context, BoostAlarmService.class, 1357911, intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onHandleWork(Intent intent) {
        try {
            RetentionNotifier.showRetentionNotification(getApplicationContext(), true, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
