package com.dalvetix.speedtest;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Upload phase of a test: keeps several uploads to the server running for the test duration and
 * measures the bytes sent, counted by the request bodies or by TrafficStats as the download phase
 * chose under "UploadReadoutMethod". Speeds are in megabits per second.
 */
public class UploadSpeed {

    /**
     * Also reported as the connection count of a finished test.
     */
    static final int CONNECTIONS = 4;
    /**
     * 10 MB per request; a finished request is replaced by a new one in the loop.
     */
    static final int BYTES_PER_REQUEST = 10 * 1000 * 1000;
    static final int BUFFER_SIZE = 64 * 1024;

    private Context context;
    private String url;
    private boolean speedTestLog;
    private long durationInMillis;
    private final BackgroundDataTransferUpload transfer = new BackgroundDataTransferUpload();
    /**
     * cancel() may run on another thread than the measuring loop; volatile lets the loop see the
     * flag.
     */
    private volatile boolean cancelled = false;

    public UploadSpeed(Context context, String uURL, boolean speedTestLog, Long durationInSeconds) {
        this.context = context;
        this.url = uURL;
        this.speedTestLog = speedTestLog;
        // Without a duration the phase lasts 10 s.
        this.durationInMillis = (durationInSeconds != null ? durationInSeconds : 10) * 1000;
    }

    public void cancel() {
        cancelled = true;
        transfer.interruptThreads();
        transfer.stopUpload();
    }

    /**
     * Returns "Upload", "UploadSuccessful", "UploadHistogram" (the speed of each sample),
     * "uploadedData" and "uploadDuration", or null when cancelled or when nothing was sent. An
     * "UploadLimit" in speedTestResults (bytes, cellular) ends the phase early.
     */
    public HashMap<String, Object> startUploadTest(HashMap<String, Object> speedTestResults) {
        if (url == null || cancelled) {
            return null;
        }
        Number limit = (Number) speedTestResults.get("UploadLimit");
        boolean useTrafficStats = "TrafficStats".equals(speedTestResults.get("UploadReadoutMethod"));
        String uploadUrl = localserver.LocalServer.rewrite(url);
        byte[] data = new byte[BUFFER_SIZE];
        ArrayList<Float> samples = new ArrayList<>();
        long start = System.nanoTime();
        long elapsedMillis = 0;
        long bytes = 0;
        transfer.backgroundUpload(BYTES_PER_REQUEST, uploadUrl, CONNECTIONS, data, BUFFER_SIZE, useTrafficStats, context);
        // The phase ends on cancel, after the duration, or once the sent bytes reach the upload
        // limit.
        while (!cancelled && elapsedMillis < durationInMillis && (limit == null || bytes < limit.longValue())) {
            try {
                Thread.sleep(DownloadSpeed.SAMPLE_INTERVAL_MILLIS);
            } catch (InterruptedException e) {
                // An interrupt ends measuring; the bytes counted so far still make the result.
                break;
            }
            long now = (System.nanoTime() - start) / 1000000;
            long nowBytes = transfer.getUploadedBytes();
            // Each sample counts only the bytes and time since the previous one, so the old values
            // are replaced only after this line.
            float speed = DownloadSpeed.megabitsPerSecond(nowBytes - bytes, now - elapsedMillis);
            elapsedMillis = now;
            bytes = nowBytes;
            samples.add(speed);
            broadcastUpdate(speed, elapsedMillis, samples);
            // Requests that sent all their bytes have ended; new ones keep the connections busy.
            if (!cancelled && !transfer.oneUploadThreadsAlive()) {
                transfer.backgroundUpload(BYTES_PER_REQUEST, uploadUrl, CONNECTIONS, data, BUFFER_SIZE, useTrafficStats, context);
            }
        }
        // The uploads are stopped on every way out of the loop.
        transfer.interruptThreads();
        transfer.stopUpload();
        if (cancelled || bytes == 0) {
            return null;
        }
        HashMap<String, Object> result = new HashMap<>();
        // The result is the average over the whole phase, not the mean of the samples.
        result.put("Upload", (double) DownloadSpeed.megabitsPerSecond(bytes, elapsedMillis));
        result.put("UploadSuccessful", true);
        result.put("UploadHistogram", samples);
        result.put("uploadedData", bytes);
        result.put("uploadDuration", elapsedMillis);
        return result;
    }

    /**
     * Live update for logged tests, under "SpeedTestProgress" "Upload" with "UploadSpeed",
     * "UploadProgress" (percent of the duration) and "UploadTime" (seconds).
     */
    private void broadcastUpdate(float speed, long elapsedMillis, ArrayList<Float> samples) {
        if (!speedTestLog) {
            return;
        }
        HashMap<String, Object> progress = new HashMap<>();
        progress.put("SpeedTestProgress", "Upload");
        progress.put("UploadSpeed", speed);
        // Capped at 100 because the last sample may land after the duration: 2500 ms of 10000 ms
        // give 25.
        progress.put("UploadProgress", (int) Math.min(100, elapsedMillis * 100 / durationInMillis));
        progress.put("UploadTime", elapsedMillis / 1000f);
        // A copy, so later samples do not change the list of an update already sent.
        progress.put("UploadHistogram", new ArrayList<>(samples));
        Intent update = new Intent("SpeedSpotSpeedTestUpdate");
        update.putExtra("Data", progress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(update);
    }
}
