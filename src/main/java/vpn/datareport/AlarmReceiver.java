/*
 * When the hourly alarm fires, takes an ending snapshot of the current hour's report and saves it
 * through a repository built on the shared database. The save is subscribed with an UploadObserver
 * that receives this receiver and the repository, and AlarmScheduler.scheduleHourlyAlarm then sets
 * up the next alarm.
 */
package vpn.datareport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import unnamed.AlarmScheduler;
import unnamed.DataReportRepository;
import unnamed.HourReport;
import unnamed.UploadObserver;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("AlarmReceiver", "onReceive: ");
        HourReport connectReport = HourReport.snapshotEnd();
        DataReportDatabase database = DataReportDatabase.getInstance(context);
        DataReportRepository repository = new DataReportRepository(database.reportDao());
        DataReportRepository.saveHourReport(repository, connectReport)
                .subscribe(new UploadObserver(this, repository));
        AlarmScheduler.scheduleHourlyAlarm(context);
    }
}
