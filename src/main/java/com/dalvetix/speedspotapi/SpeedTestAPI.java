/*
 * Public entry point for running a speed test: start, stop and listenIn are passed to a
 * SpeedTestAPIHelper built with the caller's listener, and that listener receives the test's
 * progress and results through SpeedTestListener.
 */
package com.dalvetix.speedspotapi;

import android.content.Context;
import android.location.Location;

import com.dalvetix.speedtest.SpeedTestAPIHelper;
import com.dalvetix.speedtest.SpeedTestProcedure;

import java.util.ArrayList;
import java.util.Date;

public class SpeedTestAPI {
    /**
     * Created once in the constructor, so every call on this object goes to the same helper and
     * listener.
     */
    SpeedTestAPIHelper speedTestAPIHelper;

    public SpeedTestAPI(Context context, SpeedTestListener speedTestAPIListener) {
        speedTestAPIHelper = new SpeedTestAPIHelper(context, speedTestAPIListener);
    }

    public void startSpeedTest() {
        speedTestAPIHelper.startSpeedTest();
    }

    public void stopSpeedTest() {
        speedTestAPIHelper.stopSpeedTest();
    }

    public boolean isSpeedTestRunning() {
        // Asks a new SpeedTestProcedure instead of the helper, so it needs no running test started
        // through this object.
        return new SpeedTestProcedure().testActive();
    }

    public void listenIn() {
        speedTestAPIHelper.listenIn();
    }

    // Receives progress and results of a speed test
    public interface SpeedTestListener {
        void onError(String errorCode, String message);

        void onCancel();

        /**
         * The internalSpeedTestID given here is also a parameter of onSpeedTestDone, so a start
         * can be matched to its summary.
         */
        void onSpeedTestStarted(String connectionType, String serverName, String messagingID, Integer signalStrength, String internalSpeedTestID);

        void onPingResult(int packetLost, int latency, String latencyMethod);

        /**
         * Update callbacks carry a progressTime that the matching result callback,
         * onDownloadResult, lacks; the upload pair has the same split.
         */
        void onDownloadUpdate(float speedDataMegabits, int progressPercent, String downloadMethod, float progressTime, ArrayList<Float> samples);

        void onDownloadResult(float speedData, int progressPercent, String downloadMethod, ArrayList<Float> samples);

        void onUploadUpdate(float speedDataMegabits, int progressPercent, String uploadMethod, float progressTime, ArrayList<Float> samples);

        void onUploadResult(float speedData, int progressPercent, String uploadMethod, ArrayList<Float> samples);

        /**
         * Final summary of one test, carrying both directions' results, the server and device
         * details and the location taken before the test; success tells completed runs from failed
         * ones.
         */
        void onSpeedTestDone(boolean success, String connectionType, Date time,
                             String provider, String externalIp, String clientIP, String server, String messagingID, String phoneType,
                             String appVersion, String internalSpeedTestID, String location, Integer signalStrength,
                             int progressPercentDown, int progressPercentUp, String bandwidthMethod,
                             float latency, int packetLoss, String downloadMethod, ArrayList<Float> partialDownloads, float totalDownload,
                             long dataReceived, float speedAvgMegabits, int downloadSockets, String uploadMethod, ArrayList<Float> partialUploads,
                             float totalUpload, long dataSent, int serverID, int testDuration, int bufferSize, int serverScore, int uploadSockets
                , Location preTestLocation, Long currentTime);

        void onExternalIP(String externalIP);
    }

}
