/*
 * Receives a list of HourReport rows from a single-result query and rebuilds the fragment's report
 * list from it. The rows' upload, download and connect time are summed and formatted together,
 * then written to the three total views. The chart is redrawn last so that it reads the freshly
 * filled list. The subscription is registered with the fragment's disposables, and an error only
 * prints its stack trace, which leaves the earlier views untouched.
 */
package unnamed;

import android.util.Log;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

import vpn.datareport.DataReportFragment;

/**
 * Rebuilds the fragment's report list from grouped HourReport rows, shows their sums and
 * redraws the chart.
 */
public final class ChartDataObserver implements SingleObserver {

    final DataReportFragment fragment;

    public ChartDataObserver(DataReportFragment fragment) {
        this.fragment = fragment;
    }

    private void updateEntries(List<HourReport> list) {
        Log.i("DataReportActivity", "onSuccess: " + list.size());


        // Clearing first makes the list mirror only this result. With an empty input the list ends
        // empty and all three sums stay 0.
        DataReportFragment.getReportList(fragment).clear();

        long allUpload = 0L;
        long allDownload = 0L;
        long allTime = 0L;

        for (HourReport it : list) {
            Log.i("DataReportActivity", "onSuccess: " + it.toString());


            // These are running totals; for example, rows with upload 100 and 250 give allUpload
            // 350.
            allDownload += it.getDownload();
            allUpload += it.getUpload();
            allTime += it.getConnectTime();

            DataReportFragment.getReportList(fragment).add(it);
        }

        CharSequence[] summary = DataReportUtils.formatSummary(
                DataReportFragment.getHostContext(fragment),
                allUpload,
                allDownload,
                allTime
        );


        DataReportFragment.getTotalUploadView(fragment).setText(summary[0]);
        DataReportFragment.getTotalDownloadView(fragment).setText(summary[1]);
        DataReportFragment.getTotalTimeView(fragment).setText(summary[2]);

        DataReportFragment.rebuildChart(fragment);
    }

    @Override
    public final void onError(Throwable t) {
        t.printStackTrace();
    }

    @Override
    public final void onSubscribe(Disposable d) {
        DataReportFragment.getDisposables(fragment).add(d);
    }

    @Override
    public final void onSuccess(Object reports) {
        // Unchecked cast: the source must emit a List of HourReport.
        updateEntries((List<HourReport>) reports);
    }

}
