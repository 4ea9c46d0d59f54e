package com.dalvetix.speedtest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.Location;

import com.dalvetix.speedspotapi.SpeedTestAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Runs manual tests in SpeedTestIntentService and turns the procedure's "SpeedSpotSpeedTestUpdate"
 * broadcasts into calls on the listener, on the main thread. Each value is passed with the text
 * colour it is shown in and its unit ("ms", "Mbps").
 */
public class SpeedTestAPIHelper {

    /**
     * The states of "SpeedTestProgress" in the order a test passes them. A broadcast may show a
     * later state than the one it was sent for, so every result not yet reported is reported when
     * its state has been reached.
     */
    private static final List<String> PHASES = Arrays.asList("Start", "General-Done", "IP-Done", "Get-URLs-Done", "Ping-Done", "Download", "Download-Done", "Upload", "Upload-Done", "Saving", "Done");

    /**
     * One colour for every value passed to the listener.
     */
    private static final int TEXT_COLOR = Color.BLACK;

    private Context context;
    private SpeedTestAPI.SpeedTestListener listener;
    private BroadcastReceiver updateReceiver;
    /**
     * Decides whether a "Canceled" update reaches the listener as onCancel or as onError.
     */
    private boolean stopRequested = false;
    private boolean started = false;
    /**
     * Each result is reported once, even though later broadcasts carry it again.
     */
    private boolean pingReported = false;
    private boolean downloadReported = false;
    private boolean uploadReported = false;

    public SpeedTestAPIHelper(Context context, SpeedTestAPI.SpeedTestListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void startSpeedTest() {
        // All flags are reset so one helper can run several tests in a row.
        stopRequested = false;
        started = false;
        pingReported = false;
        downloadReported = false;
        uploadReported = false;
        // The receiver is registered before the service starts, so no early update is missed.
        listenIn();
        // No "TestType": the procedure runs it as a manual test.
        Intent intent = new Intent(context, SpeedTestIntentService.class);
        intent.putExtra("StartTime", System.currentTimeMillis());
        context.startService(intent);
    }

    /**
     * The running test ends at its next phase and the listener gets onCancel.
     */
    public void stopSpeedTest() {
        // Set before the broadcast, so the "Canceled" update it causes is reported as onCancel.
        stopRequested = true;
        Intent stop = new Intent("SpeedSpotStopSpeedTest");
        stop.putExtra("TimeInMillis", System.currentTimeMillis());
        LocalBroadcastManager.getInstance(context).sendBroadcast(stop);
    }

    public void listenIn() {
        listenIn(context);
    }

    public void listenIn(Context context) {
        // A second receiver would have every update handled twice.
        if (updateReceiver != null) {
            return;
        }
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The data map is cast unchecked; a broadcast without "Data" gives null and is
                // ignored.
                onUpdate((HashMap<String, Object>) intent.getSerializableExtra("Data"));
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(updateReceiver, new IntentFilter("SpeedSpotSpeedTestUpdate"));
    }

    private void stopListening() {
        if (updateReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(updateReceiver);
            // Null marks the helper as no longer listening; onUpdate drops updates from then on.
            updateReceiver = null;
        }
    }

    final void onUpdate(HashMap<String, Object> data) {
        // Updates that arrive after a test has ended are ignored here.
        if (updateReceiver == null || data == null || data.get("SpeedTestProgress") == null) {
            return;
        }
        String state = (String) data.get("SpeedTestProgress");
        if (state.equalsIgnoreCase("Canceled")) {
            stopListening();
            // Without a stop request the procedure gave up by itself: no test server answered.
            if (stopRequested) {
                listener.onCancel();
            } else {
                listener.onError(state, "No test server available");
            }
            return;
        }
        if (state.startsWith("Failed")) {
            stopListening();
            listener.onError(state, "Speed test failed");
            return;
        }
        // States outside PHASES are ignored.
        int phase = PHASES.indexOf(state);
        if (phase < 0) {
            return;
        }
        if (!started) {
            started = true;
            // Reported once, with the first known state the helper receives.
            listener.onSpeedTestStarted(text(data.get("Connection")), text(data.get("Name")), null, (Integer) data.get("SignalStrength"), text(data.get("TestID")));
        }
        // The ping is reported as soon as a state at or after "Ping-Done" carries it.
        if (!pingReported && phase >= PHASES.indexOf("Ping-Done") && data.get("Ping") != null) {
            pingReported = true;
            listener.onPingResult(ping(data), TEXT_COLOR, "ms");
        }
        // Live values only while the state is "Download"; once the result is reported they stop.
        if (!downloadReported && state.equals("Download")) {
            listener.onDownloadUpdate((Float) data.get("DownloadSpeed"), TEXT_COLOR, "Mbps", (Float) data.get("DownloadTime"), samples(data.get("DownloadHistogram")));
        }
        if (!downloadReported && phase >= PHASES.indexOf("Download-Done") && data.get("Download") != null) {
            downloadReported = true;
            listener.onDownloadResult(((Number) data.get("Download")).floatValue(), TEXT_COLOR, "Mbps", samples(data.get("DownloadHistogram")));
        }
        if (!uploadReported && state.equals("Upload")) {
            listener.onUploadUpdate((Float) data.get("UploadSpeed"), TEXT_COLOR, "Mbps", (Float) data.get("UploadTime"), samples(data.get("UploadHistogram")));
        }
        if (!uploadReported && phase >= PHASES.indexOf("Upload-Done") && data.get("Upload") != null) {
            uploadReported = true;
            listener.onUploadResult(((Number) data.get("Upload")).floatValue(), TEXT_COLOR, "Mbps", samples(data.get("UploadHistogram")));
        }
        if (state.equals("Done")) {
            // Listening stops before the final report, so no later update reaches the listener
            // after onSpeedTestDone.
            stopListening();
            reportDone(data);
        }
    }

    /**
     * The network values are passed in the order the app's test record takes them: network type,
     * SSID, BSSID, encryption, external and internal address, carrier and signal strength.
     */
    private void reportDone(HashMap<String, Object> data) {
        ArrayList<Float> downloads = samples(data.get("DownloadHistogram"));
        ArrayList<Float> uploads = samples(data.get("UploadHistogram"));
        // A missing duration counts as 0 ms.
        long downloadMillis = data.get("downloadDuration") != null ? ((Number) data.get("downloadDuration")).longValue() : 0;
        long uploadMillis = data.get("uploadDuration") != null ? ((Number) data.get("uploadDuration")).longValue() : 0;
        int serverId;
        try {
            // A missing ServerID gives null text, and parseInt throws for null, so it becomes 0
            // like any non-numeric value.
            serverId = Integer.parseInt(text(data.get("ServerID")));
        } catch (NumberFormatException e) {
            serverId = 0;
        }
        // Falls back to the current time when the test date is missing.
        Date testDate = data.get("TestDateInMillis") != null ? new Date((Long) data.get("TestDateInMillis")) : new Date();
        // The "Done" data must hold "Ping", "Download" and "Upload"; a missing one throws here.
        // The test length is both phases in whole seconds: 10400 ms and 10900 ms give 21.
        listener.onSpeedTestDone(true, text(data.get("Connection")), testDate,
                text(data.get("Connection")), text(data.get("IP")), text(data.get("SSID")), text(data.get("BSSID")), text(data.get("TestID")), text(data.get("EncryptionType")),
                text(data.get("IP")), text(data.get("InternalIP")), text(data.get("Carrier")), (Integer) data.get("SignalStrength"),
                ping(data), TEXT_COLOR, "ms",
                ((Number) data.get("Download")).floatValue(), TEXT_COLOR, "Mbps", downloads, max(downloads), downloadMillis,
                ((Number) data.get("Upload")).floatValue(), TEXT_COLOR, "Mbps", uploads, max(uploads), uploadMillis,
                serverId, (int) ((downloadMillis + uploadMillis) / 1000), 0, 0, UploadSpeed.CONNECTIONS,
                (Location) data.get("Location"), System.currentTimeMillis());
    }

    private static int ping(HashMap<String, Object> data) {
        return ((Number) data.get("Ping")).intValue();
    }

    private static String text(Object value) {
        return value == null ? null : value.toString();
    }

    private static ArrayList<Float> samples(Object value) {
        // A missing histogram becomes an empty list, for which max gives 0.
        return value == null ? new ArrayList<Float>() : (ArrayList<Float>) value;
    }

    private static float max(ArrayList<Float> samples) {
        float max = 0;
        for (Float sample : samples) {
            max = Math.max(max, sample);
        }
        return max;
    }
}
