package com.dalvetix.speedtest;

import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Download phase of a test: keeps several downloads of the server's test file running for the
 * test duration and measures the bytes that arrive. Speeds are in megabits per second.
 */
public class DownloadSpeed {

    static final int CONNECTIONS = 4;
    static final int SAMPLE_INTERVAL_MILLIS = 100;

    private Context context;
    private String url;
    private boolean speedTestLog;
    private long durationInMillis;
    private final BackgroundDataTransferDownload transfer = new BackgroundDataTransferDownload();
    /**
     * Volatile so that cancel() from another thread ends the sampling loop at its next check.
     */
    private volatile boolean cancelled = false;

    public DownloadSpeed(Context context, String dURL, String dFilename, boolean speedTestLog, Long durationInSeconds) {
        this.context = context;
        // Without a base URL the phase returns null; a missing file name leaves the base URL
        // unchanged.
        this.url = (dURL == null) ? null : dURL + (dFilename != null ? dFilename : "");
        this.speedTestLog = speedTestLog;
        // Ten seconds by default; 15 s gives 15000 ms.
        this.durationInMillis = (durationInSeconds != null ? durationInSeconds : 10) * 1000;
    }

    public void cancel() {
        cancelled = true;
        transfer.stopDownload();
    }

    /**
     * Returns "Download", "DownloadSuccessful", "DownloadHistogram" (the speed of each sample),
     * "downloadedData" and "downloadDuration", or null when cancelled or when nothing arrived. A
     * "DownloadLimit" in speedTestResults (bytes, cellular) ends the phase early.
     */
    public HashMap<String, Object> startDownloadTest(HashMap<String, Object> speedTestResults) {
        if (url == null || cancelled) {
            return null;
        }
        // When present, DownloadLimit must be a Number; any other type throws ClassCastException.
        Number limit = (Number) speedTestResults.get("DownloadLimit");
        int uid = android.os.Process.myUid();
        long rxAtStart = TrafficStats.getUidRxBytes(uid);
        ArrayList<Float> samples = new ArrayList<>();
        long start = System.nanoTime();
        long elapsedMillis = 0;
        long bytes = 0;
        transfer.backgroundDownload(localserver.LocalServer.rewrite(url), CONNECTIONS, context);
        // The limit is only checked every 100 ms, so the bytes can pass it by up to one interval's
        // worth.
        while (!cancelled && elapsedMillis < durationInMillis && (limit == null || bytes < limit.longValue())) {
            try {
                Thread.sleep(SAMPLE_INTERVAL_MILLIS);
            } catch (InterruptedException e) {
                // An interrupt ends sampling; the result is built from what arrived so far.
                break;
            }
            // Elapsed time comes from nanoTime, so changes to the wall clock do not distort it.
            long now = (System.nanoTime() - start) / 1000000;
            long nowBytes = transfer.getDownloadedBytes();
            // Each sample covers only the last interval: 1,250,000 bytes in 100 ms is 100 Mbit/s.
            float speed = megabitsPerSecond(nowBytes - bytes, now - elapsedMillis);
            elapsedMillis = now;
            bytes = nowBytes;
            samples.add(speed);
            broadcastUpdate(speed, elapsedMillis, samples);
        }
        transfer.stopDownload();
        // Zero bytes returning null also keeps the percentage below from dividing by zero.
        if (cancelled || bytes == 0) {
            return null;
        }
        HashMap<String, Object> result = new HashMap<>();
        // The overall speed is the total bytes over the whole time, not the mean of the samples.
        result.put("Download", (double) megabitsPerSecond(bytes, elapsedMillis));
        result.put("DownloadSuccessful", true);
        result.put("DownloadHistogram", samples);
        result.put("downloadedData", bytes);
        result.put("downloadDuration", elapsedMillis);
        long rxBytes = TrafficStats.getUidRxBytes(uid);
        // Each counter may be UNSUPPORTED; then no percentage is given. For example 10,500,000
        // system bytes against 10,000,000 counted here gives 5%.
        if (rxAtStart != TrafficStats.UNSUPPORTED && rxBytes != TrafficStats.UNSUPPORTED) {
            // How far the system's count of received bytes is from the bytes counted here.
            result.put("DownloadTrafficStatsDifferencePercent", (rxBytes - rxAtStart - bytes) * 100f / bytes);
        }
        return result;
    }

    static float megabitsPerSecond(long bytes, long millis) {
        // 5,000,000 bytes in 2000 ms is 5,000,000 × 8 / 1000 / 2000 = 20 Mbit/s; zero or negative
        // time gives 0.
        return millis <= 0 ? 0f : bytes * 8f / 1000f / millis;
    }

    /**
     * Live update for logged tests, under "SpeedTestProgress" "Download" with "DownloadSpeed",
     * "DownloadProgress" (percent of the duration) and "DownloadTime" (seconds).
     */
    private void broadcastUpdate(float speed, long elapsedMillis, ArrayList<Float> samples) {
        if (!speedTestLog) {
            return;
        }
        HashMap<String, Object> progress = new HashMap<>();
        progress.put("SpeedTestProgress", "Download");
        progress.put("DownloadSpeed", speed);
        // Capped at 100 because the last interval can end past the duration.
        progress.put("DownloadProgress", (int) Math.min(100, elapsedMillis * 100 / durationInMillis));
        progress.put("DownloadTime", elapsedMillis / 1000f);
        // A copy, so the receiver does not see samples added to the live list later.
        progress.put("DownloadHistogram", new ArrayList<>(samples));
        Intent update = new Intent("SpeedSpotSpeedTestUpdate");
        update.putExtra("Data", progress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(update);
    }
}
