/*
 * Holds one measurement of a connection: the wall-clock time, elapsed realtime and device-wide
 * transmitted and received byte totals at its start and end, plus connect time and byte counts
 * derived from them. snapshotStart and snapshotEnd each fill one half from the system counters.
 * DataReportViewModel later merges the two halves and computes the differences. Room loaders and
 * adapters read and write the fields by column name.
 */
package unnamed;

import android.net.TrafficStats;
import android.os.SystemClock;

import java.util.Calendar;

public final class HourReport {
    /**
     * Key of the stored row. An id of 0 is bound as NULL by InsertHourReportAdapter.
     */
    private int id;
    /**
     * Hour of day, 0 to 23, taken when the start snapshot is made.
     */
    private int hour;
    private long startTime;
    /**
     * Milliseconds since boot from SystemClock.elapsedRealtime, which ignores wall-clock changes.
     * This makes end minus start the connect time.
     */
    private long startElapsedTime;
    /**
     * Device-wide transmitted byte total at start, read from TrafficStats.
     */
    private long startUpload;
    private long startDownload;
    private long endTime;
    private long endElapsedTime;
    private long endUpload;
    private long endDownload;
    /**
     * Derived fields: endElapsedTime minus startElapsedTime, and the end minus start byte totals.
     */
    private long connectTime;
    private long upload;
    private long download;

    public static HourReport snapshotEnd() {
        HourReport report = new HourReport();
        report.setEndTime(System.currentTimeMillis());
        report.setEndElapsedTime(SystemClock.elapsedRealtime());
        // Transmitted bytes count as upload, and received bytes count as download.
        report.setEndUpload(TrafficStats.getTotalTxBytes());
        report.setEndDownload(TrafficStats.getTotalRxBytes());
        return report;
    }

    static HourReport snapshotStart() {
        Calendar calendar = Calendar.getInstance();
        HourReport report = new HourReport();
        report.setStartTime(calendar.getTimeInMillis());
        report.setStartElapsedTime(SystemClock.elapsedRealtime());
        // Field 11 is HOUR_OF_DAY, on the 24-hour clock.
        int hourOfDay = calendar.get(11);
        report.setHour(hourOfDay);
        report.setStartUpload(TrafficStats.getTotalTxBytes());
        report.setStartDownload(TrafficStats.getTotalRxBytes());
        return report;
    }

    final void setId(int id) {
        this.id = id;
    }

    final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    final void setHour(int hour) {
        this.hour = hour;
    }

    public final void setStartElapsedTime(long startElapsedTime) {
        this.startElapsedTime = startElapsedTime;
    }

    final int getId() {
        return this.id;
    }

    final void setStartUpload(long startUpload) {
        this.startUpload = startUpload;
    }

    public final int getHour() {
        return this.hour;
    }

    final void setStartDownload(long startDownload) {
        this.startDownload = startDownload;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final long getStartElapsedTime() {
        return this.startElapsedTime;
    }

    public final void setEndElapsedTime(long endElapsedTime) {
        this.endElapsedTime = endElapsedTime;
    }

    final long getStartUpload() {
        return this.startUpload;
    }

    final void setEndUpload(long endUpload) {
        this.endUpload = endUpload;
    }

    final long getStartDownload() {
        return this.startDownload;
    }

    final void setEndDownload(long endDownload) {
        this.endDownload = endDownload;
    }

    final long getEndTime() {
        return this.endTime;
    }

    final void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }

    public final long getEndElapsedTime() {
        return this.endElapsedTime;
    }

    final long getEndUpload() {
        return this.endUpload;
    }

    final void setUpload(long upload) {
        this.upload = upload;
    }

    final long getEndDownload() {
        return this.endDownload;
    }

    final void setDownload(long download) {
        this.download = download;
    }

    final long getConnectTime() {
        return this.connectTime;
    }

    public final long getUpload() {
        return this.upload;
    }

    public final long getDownload() {
        return this.download;
    }
}
