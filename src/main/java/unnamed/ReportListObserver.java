/*
 * Receives one aggregated HourReport from a Single and writes its formatted upload, download and
 * connect time into the fragment's overall views. The subscription is added to the fragment's
 * disposables so it can be cleared with them. Errors only print a stack trace.
 */
package unnamed;

import android.util.Log;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import vpn.datareport.DataReportFragment;

/**
 * Shows all-time totals from one HourReport in the fragment's overall views.
 */
public final class ReportListObserver implements SingleObserver {
    final DataReportFragment fragment;

    public ReportListObserver(DataReportFragment fragment) {
        this.fragment = fragment;
    }

    private void showSummary(HourReport entry) {
        // A null report leaves the views as they were.
        if (entry == null) {
            return;
        }
        Log.i("DataReportActivity", "onSuccess: " + entry.toString());

        String[] values = DataReportUtils.formatTraffic(
                entry.getUpload(), entry.getDownload(), entry.getConnectTime()
        );

        DataReportFragment.getOverallUploadsView(fragment).setText(values[0]);
        DataReportFragment.getOverallDownloadsView(fragment).setText(values[1]);
        DataReportFragment.getOverallTimeView(fragment).setText(values[2]);
    }

    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        DataReportFragment.getDisposables(fragment).add(disposable);
    }

    @Override
    public final void onSuccess(Object data) {
        // The cast throws ClassCastException if the Single emits anything other than an
        // HourReport.
        showSummary((HourReport) data);
    }
}
