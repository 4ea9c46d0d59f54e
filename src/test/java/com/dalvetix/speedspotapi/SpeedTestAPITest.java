package com.dalvetix.speedspotapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.dalvetix.backgroundSpeedTest.BackgroundSpeedTestSettings;
import com.dalvetix.speedtest.SpeedTestIntentService;

import java.util.ArrayList;
import java.util.Date;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeedTestAPITest {

    private Application app;
    private final Recorder recorder = new Recorder();
    private final SpeedTestAPI[] stoppedApi = new SpeedTestAPI[1];

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Test phases of one second, as the server's settings may set them.
        BackgroundSpeedTestSettings.saveBSTServerSettings(app, new JSONObject("{\"c\":{\"mt_td_down\":1,\"mt_td_up\":1}}"));
        LocalServer.start();
    }

    @After
    public void tearDown() {
        BackgroundSpeedTestSettings.saveBSTServerSettings(app, new JSONObject());
        LocalServer.stop();
    }

    @Test
    public void testAgainstLocalServerReportsMeasuredPingDownloadAndUpload() throws Exception {
        SpeedTestAPI api = new SpeedTestAPI(app, recorder);
        api.startSpeedTest();
        runStartedTest();

        assertNull(recorder.error);
        assertTrue(recorder.started);
        assertTrue("ping " + recorder.ping, recorder.ping >= 0 && recorder.ping < 999);
        assertTrue(recorder.downloadUpdates > 0);
        assertTrue("download " + recorder.download, recorder.download > 0);
        assertTrue("upload " + recorder.upload, recorder.upload > 0);
        assertNotNull(recorder.done);
        assertEquals(recorder.download, recorder.done[0], 0f);
        assertEquals(recorder.upload, recorder.done[1], 0f);
        assertEquals(recorder.ping, (int) recorder.done[2]);
    }

    @Test
    public void unreachableServerEndsInErrorAndStopEndsInCancel() throws Exception {
        // The API's address points at a closed port: no test server answers.
        System.setProperty(LocalServer.SETTING, "http://127.0.0.1:1");
        SpeedTestAPI api = new SpeedTestAPI(app, recorder);
        api.startSpeedTest();
        runStartedTest();
        assertEquals("Canceled", recorder.error);
        assertNull(recorder.done);
        // The canceled run is finished: the service no longer counts a test as running.
        assertFalse(app.getSharedPreferences("SpeedTestService", Context.MODE_PRIVATE).getBoolean("SpeedTestRunning", true));

        // With the server back (restarted to reset the setting), a test stopped after its ping
        // ends in onCancel.
        LocalServer.stop();
        LocalServer.start();
        Recorder stopped = new Recorder() {
            @Override
            public void onPingResult(int ping, int color, String unit) {
                super.onPingResult(ping, color, unit);
                stoppedApi[0].stopSpeedTest();
            }
        };
        stoppedApi[0] = new SpeedTestAPI(app, stopped);
        stoppedApi[0].startSpeedTest();
        runStartedTest(stopped);
        assertTrue(stopped.canceled);
        assertNull(stopped.error);
        assertNull(stopped.done);
    }

    private void runStartedTest() throws InterruptedException {
        runStartedTest(recorder);
    }

    /** Runs the service the API started and waits for the listener's last call. */
    private void runStartedTest(Recorder listener) throws InterruptedException {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SpeedTestIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(SpeedTestIntentService.class, started).create().startCommand(0, 1);
        for (int i = 0; i < 600 && !listener.ended(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("test did not end", listener.ended());
    }

    static class Recorder implements SpeedTestAPI.SpeedTestListener {
        boolean started;
        boolean canceled;
        String error;
        int ping = -1;
        int downloadUpdates;
        float download;
        float upload;
        float[] done;

        boolean ended() {
            return canceled || error != null || done != null;
        }

        @Override
        public void onError(String errorCode, String message) {
            error = errorCode;
        }

        @Override
        public void onCancel() {
            canceled = true;
        }

        @Override
        public void onSpeedTestStarted(String connectionType, String serverName, String messagingID, Integer signalStrength, String internalSpeedTestID) {
            started = true;
        }

        @Override
        public void onPingResult(int ping, int color, String unit) {
            this.ping = ping;
        }

        @Override
        public void onDownloadUpdate(float speed, int color, String unit, float time, ArrayList<Float> samples) {
            downloadUpdates++;
        }

        @Override
        public void onDownloadResult(float speed, int color, String unit, ArrayList<Float> samples) {
            download = speed;
        }

        @Override
        public void onUploadUpdate(float speed, int color, String unit, float time, ArrayList<Float> samples) {
        }

        @Override
        public void onUploadResult(float speed, int color, String unit, ArrayList<Float> samples) {
            upload = speed;
        }

        @Override
        public void onSpeedTestDone(boolean success, String connectionType, Date time, String networkType, String externalIp, String ssid, String bssid, String testId, String encryption, String ip, String internalIp, String carrier, Integer signalStrength,
                                    int ping, int pingColor, String pingUnit, float download, int downloadColor, String downloadUnit, ArrayList<Float> downloads, float downloadMax, long downloadMillis,
                                    float upload, int uploadColor, String uploadUnit, ArrayList<Float> uploads, float uploadMax, long uploadMillis,
                                    int serverId, int duration, int bufferSize, int serverScore, int uploadSockets, Location location, Long currentTime) {
            done = new float[]{download, upload, ping};
        }

        @Override
        public void onExternalIP(String externalIP) {
        }
    }
}
