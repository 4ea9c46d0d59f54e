/*
 * Drives data collection from a host that must be both a Context and a ViewModelStoreOwner.
 * Starting inserts start snapshots through the view model and schedules an hourly alarm. Stopping
 * passes end snapshots to finishConnect and saveHourReport and then cancels that alarm.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import io.reactivex.CompletableObserver;

public class DataReportManager {

    private DataReportViewModel viewModel;
    private Context context;

    public DataReportManager(Context context) {
        this.context = context;
        DataReportViewModelFactory dataReportViewModelFactory = ViewModelFactoryProvider.provideFactory(context);
        // The cast throws ClassCastException if the context is not a ViewModelStoreOwner, such as
        // an application context.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) context,dataReportViewModelFactory).get(DataReportViewModel.class);
    }


    public void startCollecting() {

        viewModel.insertReport(HourReport.snapshotStart());
        // 创建并保存 HourReport 快照（开始）
        viewModel.insertHourReport(HourReport.snapshotStart());

        AlarmScheduler.scheduleHourlyAlarm(context);

    }

    public void addObserver(CompletableObserver completableObserver) {
        viewModel.deleteAll(completableObserver);
    }

    public void stopCollecting() {

        // 创建 ConnectSnapshot 快照
        HourReport end = HourReport.snapshotEnd();
        // Each end step takes its own snapshotEnd result, so finishConnect and saveHourReport do
        // not share one HourReport object.
        viewModel.finishConnect(end);

        // HourReport 快照（结束）
        HourReport endSnapshot = HourReport.snapshotEnd();

        viewModel.saveHourReport(endSnapshot);
        // 取消定时任务
        AlarmScheduler.cancelHourlyAlarm(context);
    }
}
