/*
 * Drives the speed check screen from speed test callbacks, which arrive in order: start, ping
 * result, download updates and result, upload updates and result, then either done or error. Each
 * stage moves a blinking highlight from the finished stage's title to the next one, while live
 * updates move the gauge needle and show the current speed. On completion the results are packed
 * into a SpeedTest and saved through the fragment's helper. The result screen then opens one
 * second later, through a handler and runnable stored on the fragment.
 */
package unnamed;

import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.text.Html;
import android.view.View;

import com.dalvetix.speedspotapi.SpeedTestAPI;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import vpn.client.activity.SpeedCheckResultActivity;
import vpn.client.fragment.FragmentSpeedCheck;
import vpn.client.model.SpeedTest;

public class SpeedCheckListener implements SpeedTestAPI.SpeedTestListener {
    final FragmentSpeedCheck fragment;

    public SpeedCheckListener(FragmentSpeedCheck fragmentSpeedCheck) {
        this.fragment = fragmentSpeedCheck;
    }

    @Override
    public void onSpeedTestStarted(String connectionType, String serverName, String messagingId, Integer signalStrength, String testId) {
        // Previous values are cleared before the run is marked active, so a repeated test starts
        // from an empty display.
        FragmentSpeedCheck.resetResults(this.fragment);
        FragmentSpeedCheck.setTestRunning(this.fragment, true);
        // View fields may be null, so every callback checks each one before use.
        if (this.fragment.tvSpeedTitle != null) {
            this.fragment.tvSpeedTitle.setVisibility(View.GONE);
        }
        if (this.fragment.progress != null) {
            this.fragment.progress.setVisibility(View.VISIBLE);
        }
        FragmentSpeedCheck.blink(this.fragment, this.fragment.tvPingTitle);
    }

    @Override
    public void onPingResult(int pingMs, int color, String unit) {
        // The progress count holds the ping time in milliseconds until done or error sets it back
        // to 0.
        FragmentSpeedCheck.setProgressCount(this.fragment, pingMs);
        if (this.fragment.progress != null) {
            this.fragment.progress.setVisibility(View.GONE);
        }
        if (this.fragment.tvPingValue != null) {
            this.fragment.tvPingValue.setText(Html.fromHtml(this.fragment.getString(R.string.speed_value_ping, new Object[]{Integer.valueOf(pingMs), "ms"})));
        }
        FragmentSpeedCheck.setTestRunning(this.fragment, true);
        FragmentSpeedCheck.clearBlink(this.fragment, this.fragment.tvPingTitle);
        FragmentSpeedCheck.blink(this.fragment, this.fragment.tvDownloadTitle);
    }


    @Override
    public void onDownloadUpdate(float speedMbps, int color, String unit, float progressTime, ArrayList<Float> samples) {
        FragmentSpeedCheck.moveNeedleTo(this.fragment, speedMbps);
        if (this.fragment.tvSpeedTitle != null) {
            this.fragment.tvSpeedTitle.setText(R.string.speed_title_download);
        }
        if (this.fragment.tvSpeedValue != null) {
            // Live values always use Mbps with one decimal, while final results use the fragment's
            // chosen unit with two. Locale.ROOT keeps the decimal separator a dot whatever the
            // device locale.
            this.fragment.tvSpeedValue.setText(String.format(Locale.ROOT, "%.1f", new Object[]{Float.valueOf(AppUtils.convertToUnit(speedMbps, "Mbps"))}));
        }
    }

    @Override
    public void onDownloadResult(float speedMbps, int color, String unit, ArrayList<Float> samples) {
        FragmentSpeedCheck.setCurrentSpeed(this.fragment, speedMbps);
        // The needle returns to 0 over 300 ms before the upload updates move it again.
        FragmentSpeedCheck.startNeedleAnimation(this.fragment, 0.0f, 300L);
        String format = String.format(Locale.ROOT, "%.2f", new Object[]{Float.valueOf(AppUtils.convertToUnit(speedMbps, FragmentSpeedCheck.getSpeedUnit(this.fragment)))});
        if (this.fragment.tvDownloadValue != null) {
            this.fragment.tvDownloadValue.setText(Html.fromHtml(this.fragment.getString(R.string.speed_value_download, format, FragmentSpeedCheck.getSpeedUnit(this.fragment))));
        }
        FragmentSpeedCheck.clearBlink(this.fragment, this.fragment.tvDownloadTitle);
        FragmentSpeedCheck.blink(this.fragment, this.fragment.tvUploadTitle);
    }

    @Override
    public void onUploadUpdate(float speedMbps, int color, String unit, float progressTime, ArrayList<Float> samples) {
        if (this.fragment.tvSpeedTitle != null) {
            this.fragment.tvSpeedTitle.setText(R.string.speed_title_upload);
        }
        if (this.fragment.tvSpeedValue != null) {
            this.fragment.tvSpeedValue.setText(String.format(Locale.ROOT, "%.1f", new Object[]{Float.valueOf(AppUtils.convertToUnit(speedMbps, "Mbps"))}));
        }
        FragmentSpeedCheck.moveNeedleTo(this.fragment, speedMbps);
    }

    @Override
    public void onUploadResult(float speedMbps, int color, String unit, ArrayList<Float> samples) {
        String format = String.format(Locale.ROOT, "%.2f", new Object[]{Float.valueOf(AppUtils.convertToUnit(speedMbps, FragmentSpeedCheck.getSpeedUnit(this.fragment)))});
        if (this.fragment.tvUploadValue != null) {
            this.fragment.tvUploadValue.setText(Html.fromHtml(this.fragment.getString(R.string.speed_value_upload, format, FragmentSpeedCheck.getSpeedUnit(this.fragment))));
        }
        FragmentSpeedCheck.clearBlink(this.fragment, this.fragment.tvUploadTitle);
    }

    @Override
    public void onSpeedTestDone(boolean success, String connectionType, Date date, String networkType, String uploadUrl, String ssid, String bssid, String testId, String encryptionType, String serverName, String internalIp, String carrier, Integer signalStrength, int pingMs, int pingColor, String pingUnit, float downloadMbps, int downloadColor, String downloadUnit, ArrayList<Float> downloadSpeeds, float downloadMax, long downloadMillis, float uploadMbps, int uploadColor, String uploadUnit, ArrayList<Float> uploadSpeeds, float uploadMax, long uploadMillis, int serverId, int durationSeconds, int i5, int i6, int uploadConnections, Location location, Long currentTimeMillis) {
        // A null signal strength is stored as 0 so the SpeedTest constructor gets a non-null Integer.
        Integer nonNullSignalStrength = signalStrength == null ? 0 : signalStrength;
        // Progress, speed and needle are reset and the run is marked finished before the result is
        // built, so the gauge is idle while the result screen is pending.
        FragmentSpeedCheck.setProgressCount(this.fragment, 0);
        FragmentSpeedCheck.setCurrentSpeed(this.fragment, 0.0f);
        FragmentSpeedCheck.startNeedleAnimation(this.fragment, 0.0f, 500L);
        FragmentSpeedCheck.setTestRunning(this.fragment, false);
        String pingText = String.format(Locale.ROOT, "%.1f", Float.valueOf(AppUtils.convertToUnit(pingMs, "ms")));
        String dateText = AppUtils.formatDate(date);
        // Appending "" turns each value into text, and a null becomes the string "null"; a
        // downloadMbps of 12.5 is stored as "12.5".
        FragmentSpeedCheck.setSpeedTest(this.fragment, new SpeedTest(networkType + "", dateText, pingText + "", downloadMbps + "", uploadMbps + "", serverName + "", carrier + "", bssid + "", testId + "", internalIp + "", nonNullSignalStrength, encryptionType + ""));
        // The helper writes only network type, date, ping, download and upload to its table.
        FragmentSpeedCheck.getSpeedCheckHelper(this.fragment).saveTest(FragmentSpeedCheck.getSpeedTest(this.fragment));
        FragmentSpeedCheck.setSpeedUpdater(this.fragment, () -> {
            openResultScreen();
        });
        // new Handler() binds to the calling thread's looper, so this callback must run on a
        // thread that has one, such as the main thread.
        FragmentSpeedCheck.setUiHandler(this.fragment, new Handler());
        FragmentSpeedCheck.getUiHandler(this.fragment).postDelayed(FragmentSpeedCheck.getSpeedUpdater(this.fragment), 1000L);
    }

    /**
     * Clears the gauge and the highlights, then starts SpeedCheckResultActivity with the saved
     * SpeedTest as an extra. Fragment.startActivity throws when the fragment is not attached, and
     * the catch keeps that from crashing the delayed callback.
     */
    private void openResultScreen() {
        try {
            FragmentSpeedCheck.resetResults(this.fragment);
            if (this.fragment.progress != null) {
                this.fragment.progress.setVisibility(View.GONE);
            }
            FragmentSpeedCheck.clearBlink(this.fragment, this.fragment.tvPingTitle);
            FragmentSpeedCheck.clearBlink(this.fragment, this.fragment.tvDownloadTitle);
            FragmentSpeedCheck.clearBlink(this.fragment, this.fragment.tvUploadTitle);
            Intent intent = new Intent(FragmentSpeedCheck.getAttachedContext(this.fragment), SpeedCheckResultActivity.class);
            intent.putExtra("extras_speed_test", FragmentSpeedCheck.getSpeedTest(this.fragment));

            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String errorCode, String message) {
        // Resets state the same way as a finished run, but stores nothing and opens no result
        // screen.
        FragmentSpeedCheck.setProgressCount(this.fragment, 0);
        FragmentSpeedCheck.setCurrentSpeed(this.fragment, 0.0f);
        FragmentSpeedCheck.startNeedleAnimation(this.fragment, 0.0f, 500L);
        FragmentSpeedCheck.setTestRunning(this.fragment, false);
        if (this.fragment.progress != null) {
            this.fragment.progress.setVisibility(View.GONE);
        }
        FragmentSpeedCheck.clearBlink(this.fragment, this.fragment.tvPingTitle);
        FragmentSpeedCheck.clearBlink(this.fragment, this.fragment.tvDownloadTitle);
        FragmentSpeedCheck.clearBlink(this.fragment, this.fragment.tvUploadTitle);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onExternalIP(String externalIP) {
    }
}
