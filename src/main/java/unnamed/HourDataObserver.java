/*
 * Receives a list of HourReport rows and caches them in the fragment's hour list, replacing what
 * was there. It sums upload, download and connect time across the rows and writes the formatted
 * totals into the fragment's three total views. It then rebuilds the chart from the refilled list.
 * The subscription joins the fragment's disposables, and errors are only printed.
 */
package unnamed;

import android.util.Log;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

import vpn.datareport.DataReportFragment;

public final class HourDataObserver implements SingleObserver {

    final DataReportFragment fragment;

    public HourDataObserver(DataReportFragment fragment) {
        this.fragment = fragment;
    }

    private void updateRecords(List<HourReport> data) {
        Log.i("DataReportActivity", "onSuccess: " + data.size());

        // Clearing before adding means an empty result leaves an empty list and totals of 0.
        DataReportFragment.getHourList(fragment).clear();

        long totalUpload = 0L;
        long totalDownload = 0L;
        long totalTime = 0L;

        for (HourReport record : data) {
            Log.i("DataReportActivity", "onSuccess: " + record.toString());

            // 累加
            totalDownload += record.getDownload();
            totalUpload += record.getUpload();
            totalTime += record.getConnectTime();

            // 缓存当前小时数据
            DataReportFragment.getHourList(fragment).add(record);
        }

        // For example, rows with connect time 30 and 45 give totalTime 75 before formatting.
        CharSequence[] summaries = DataReportUtils.formatSummary(
                DataReportFragment.getHostContext(fragment),
                totalUpload,
                totalDownload,
                totalTime
        );

        // 刷新 UI
        DataReportFragment.getTotalUploadView(fragment).setText(summaries[0]);
        DataReportFragment.getTotalDownloadView(fragment).setText(summaries[1]);
        DataReportFragment.getTotalTimeView(fragment).setText(summaries[2]);

        DataReportFragment.rebuildChart(fragment);
    }

    @Override
    public final void onError(Throwable t) {
        t.printStackTrace();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        DataReportFragment.getDisposables(fragment).add(disposable);
    }

    @Override
    public final void onSuccess(Object datas) {
        // Unchecked cast: the source must emit a List of HourReport.
        updateRecords((List<HourReport>) datas);
    }
}
