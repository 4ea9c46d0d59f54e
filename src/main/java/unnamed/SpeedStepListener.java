package unnamed;

import android.location.Location;

import com.dalvetix.speedspotapi.SpeedTestAPI;

import java.util.ArrayList;
import java.util.Date;

/**
 * The booster's speed step hears the speed test through this: the download phase moves the gauge,
 * its result (or an error) ends the step.
 */
public class SpeedStepListener implements SpeedTestAPI.SpeedTestListener {

    final WifiStepFragment fragment;

    public SpeedStepListener(WifiStepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String errorCode, String message) {
        // An error ends the step as a result of 0 would, so the fragment cannot tell it apart from
        // a measured zero.
        fragment.onSpeedMeasured(0f);
    }

    /**
     * A cancel does not end the step; only onError and onDownloadResult call onSpeedMeasured.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onSpeedTestStarted(String connectionType, String serverName, String messagingID, Integer signalStrength, String internalSpeedTestID) {
    }

    @Override
    public void onPingResult(int packetLost, int latency, String latencyMethod) {
    }

    @Override
    public void onDownloadUpdate(float speedDataMegabits, int progressPercent, String downloadMethod, float progressTime, ArrayList<Float> samples) {
        // Each partial download speed, in megabits per second, moves the gauge.
        fragment.showSpeed(speedDataMegabits);
    }

    @Override
    public void onDownloadResult(float speedData, int progressPercent, String downloadMethod, ArrayList<Float> samples) {
        // The download's final figure ends the step; ping, upload and the later callbacks change
        // nothing here.
        fragment.onSpeedMeasured(speedData);
    }

    @Override
    public void onUploadUpdate(float speedDataMegabits, int progressPercent, String uploadMethod, float progressTime, ArrayList<Float> samples) {
    }

    @Override
    public void onUploadResult(float speedData, int progressPercent, String uploadMethod, ArrayList<Float> samples) {
    }

    /**
     * The full summary is not used; the step takes its figure from onDownloadResult alone.
     */
    @Override
    public void onSpeedTestDone(boolean success, String connectionType, Date time, String provider, String externalIp, String clientIP,
                                String server, String messagingID, String phoneType, String appVersion, String internalSpeedTestID,
                                String location, Integer signalStrength, int progressPercentDown, int progressPercentUp, String bandwidthMethod,
                                float latency, int packetLoss, String downloadMethod, ArrayList<Float> partialDownloads, float totalDownload,
                                long dataReceived, float speedAvgMegabits, int downloadSockets, String uploadMethod, ArrayList<Float> partialUploads,
                                float totalUpload, long dataSent, int serverID, int testDuration, int bufferSize, int serverScore, int uploadSockets,
                                Location preTestLocation, Long currentTime) {
    }

    @Override
    public void onExternalIP(String externalIP) {
    }
}
