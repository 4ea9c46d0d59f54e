/*
 * Runs the speed test procedure for each intent while keeping a foreground notification that shows
 * live ping, download and upload values. On Android O and later, onCreate creates a silent
 * minimum-importance channel and starts in the foreground with a "start" notification.
 * onHandleIntent attaches a result listener through SpeedTestAPIHelper, then starts
 * SpeedTestProcedure; the listener pushes each value into updateNotification. updateNotification
 * merges the new values into the cached fields, throttles to one refresh per 200 ms, and rebuilds
 * the whole notification from the cache. onDestroy stops further updates and removes the
 * notification.
 */
package com.dalvetix.speedtest;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.dalvetix.R;
import com.dalvetix.speedspotapi.SpeedTestAPI;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import androidx.core.app.NotificationCompat;

public class SpeedTestForegroundIntentService extends IntentService {
    /**
     * The same id is used by startForeground, notify and cancel, and as the PendingIntent request
     * code, so all of them act on one notification.
     */
    final int notificationId = 111;

    /**
     * Must equal the id of the channel created in onCreate.
     */
    String channelId = "Speedcheck";


    /**
     * Last known values per metric; null means not yet received, which hides that row.
     */
    Integer pingResult;
    String pingUnit;
    Integer pingColor;

    Float downloadSpeed;
    String downloadUnit;
    Integer downloadColor;

    Float uploadSpeed;
    String uploadUnit;
    Integer uploadColor;

    /**
     * Time of the last shown update; 0 lets the first update through at once.
     */
    long lastUpdateTime = 0;

    /**
     * Cleared in onDestroy so late callbacks cannot re-post the notification after it is
     * cancelled.
     */
    private boolean running;

    public SpeedTestForegroundIntentService(){
        super("SpeedTest");

        running = true;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        running = true;

        // Cleared so the first notification shows only the start text until results arrive.
        pingResult = null;
        pingUnit = null;
        pingColor = null;
        downloadSpeed = null;
        downloadUnit = null;
        downloadColor = null;
        uploadSpeed = null;
        uploadUnit = null;
        uploadColor = null;

        lastUpdateTime = 0;

        // Below Android O no channel is created and startForeground is not called here.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

            NotificationChannel serviceChannel = new NotificationChannel(channelId,"Running Speedcheck",NotificationManager.IMPORTANCE_MIN);
            // Passing null removes the channel's sound.
            serviceChannel.setSound(null, null);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if(manager != null) {
                manager.createNotificationChannel(serviceChannel);
            }

            // All-null values select the start-text layout.
            Notification notification = buildNotification(null,null,null,null,null,null,null,null,null);

            startForeground(notificationId,notification);

        }

    }

    @Override
    public void onDestroy() {
        running = false;

        cancelNotification();

        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Each progress or result callback passes only its own metric's values, with the rest
        // null, so the other rows keep their cached values.
        SpeedTestAPIHelper api = new SpeedTestAPIHelper(this, new SpeedTestAPI.SpeedTestListener() {
            @Override
            public void onExternalIP(String externalIP) {
            }
            @Override
            public void onPingResult(int pingMs, int color, String unit) {
                updateNotification(pingMs,unit,color,null, null, null,null,null,null);
            }

            @Override
            public void onDownloadResult(float speed, int color, String unit, ArrayList<Float> allSpeeds) {
                updateNotification(null,null,null,speed, unit, color,null,null,null);
            }

            @Override
            public void onDownloadUpdate(float speed, int color, String unit, float progress, ArrayList<Float> progressSpeeds) {
                updateNotification(null,null,null,speed, unit, color,null,null,null);
            }

            @Override
            public void onUploadResult(float speed, int color, String unit, ArrayList<Float> allSpeeds) {
                updateNotification(null,null,null,null, null, null,speed, unit, color);
            }

            @Override
            public void onUploadUpdate(float speed, int color, String unit, float progress, ArrayList<Float> progressSpeeds) {
                updateNotification(null,null,null,null, null, null,speed, unit, color);
            }

            @Override
            public void onSpeedTestDone(boolean success, String errorID, Date timestamp, String serverName, String city, String country, String ispName, String externalIP, String internalCity, String internalCountry, String connectionType, String networkName, Integer runNumber, int pingMs, int pingColor, String pingUnit, float downloadSpeed, int downloadColor, String downloadUnit, ArrayList<Float> downloadList, float downloadMax, long downloadMs, float uploadSpeed, int uploadColor, String uploadUnit, ArrayList<Float> uploadList, float uploadMax, long uploadMs, int iCurrentLatency, int iLatencyTestCount, int iLatencyTestFails, int iLatencyFailPercent, int maxRetry, Location location, Long duration) {
                // The final values also pass through the 200 ms throttle in updateNotification.
                updateNotification(pingMs,pingUnit,pingColor,downloadSpeed, downloadUnit, downloadColor, uploadSpeed, uploadUnit, uploadColor);
            }

            @Override
            public void onSpeedTestStarted(String serverName, String city, String country, Integer runNumber, String connectionType) {

            }

            @Override
            public void onError(String id, String message) {
            }
            @Override
            public void onCancel() {
            }
        });

        // The listener is attached before the procedure starts, so it is in place for the earliest
        // callback.
        api.listenIn(this);

        SpeedTestProcedure procedure = new SpeedTestProcedure();

        procedure.startProcedure(this,intent);

    }

    private void cancelNotification()
    {

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if(manager != null) {
            manager.cancel(notificationId);
        }

    }

    /**
     * Tapping the notification opens the app's launch activity. FLAG_UPDATE_CURRENT with the fixed
     * request code reuses one PendingIntent across rebuilds.
     */
    private Notification buildNotification(Integer pingResult, String pingUnit, Integer pingColor, Float downloadSpeed, String downloadUnit, Integer downloadColor, Float uploadSpeed, String uploadUnit, Integer uploadColor) {

        int requestCode = notificationId;

        Intent mainIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());

        PendingIntent pi = PendingIntent.getActivity(this, requestCode, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        return new NotificationCompat.Builder(this, channelId)
                .setPriority(Notification.PRIORITY_MIN)
                .setSmallIcon(R.drawable.ss_speedcheck_white)
                .setContent(buildRemoteViews(pingResult, pingUnit, pingColor, downloadSpeed, downloadUnit, downloadColor, uploadSpeed, uploadUnit, uploadColor))
                .setContentIntent(pi)
                .build();
    }

    /**
     * With ping, download and upload all null, only the start text shows; otherwise the result
     * layout shows, with one row per non-null value. Locale.ENGLISH fixes the decimal point. Ping
     * prints as an integer plus unit, so 23 and "ms" give "23 ms"; speeds keep two decimals, so
     * 12.3 prints as "12.30" before the unit.
     */
    private RemoteViews buildRemoteViews(Integer pingResult, String pingUnit, Integer pingColor, Float downloadSpeed, String downloadUnit, Integer downloadColor, Float uploadSpeed, String uploadUnit, Integer uploadColor) {
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.foreground_service_notification);

        if (pingResult == null && downloadSpeed == null && uploadSpeed == null) {
            remoteViews.setViewVisibility(R.id.notification_start_text, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.notification_result_layout, View.GONE);
        } else {
            remoteViews.setViewVisibility(R.id.notification_start_text, View.GONE);
            remoteViews.setViewVisibility(R.id.notification_result_layout, View.VISIBLE);
        }

        if (pingResult != null) {
            remoteViews.setTextViewText(R.id.notification_ping_text, String.format(Locale.ENGLISH, "%d %s", pingResult, pingUnit));
            remoteViews.setViewVisibility(R.id.notification_ping_layout, View.VISIBLE);
            // The color comes from the same callback as the value.
            remoteViews.setTextColor(R.id.notification_ping_text, pingColor);
        } else {
            remoteViews.setViewVisibility(R.id.notification_ping_layout, View.GONE);
        }

        if (downloadSpeed != null) {
            remoteViews.setTextViewText(R.id.notification_download_text, String.format(Locale.ENGLISH, "%.2f %s", downloadSpeed, downloadUnit));
            remoteViews.setViewVisibility(R.id.notification_download_layout, View.VISIBLE);
            remoteViews.setTextColor(R.id.notification_download_text, downloadColor);
        } else {
            remoteViews.setViewVisibility(R.id.notification_download_layout, View.GONE);
        }

        if (uploadSpeed != null) {
            remoteViews.setTextViewText(R.id.notification_upload_text, String.format(Locale.ENGLISH, "%.2f %s", uploadSpeed, uploadUnit));
            remoteViews.setViewVisibility(R.id.notification_upload_layout, View.VISIBLE);
            remoteViews.setTextColor(R.id.notification_upload_text, uploadColor);
        } else {
            remoteViews.setViewVisibility(R.id.notification_upload_layout, View.GONE);
        }

        remoteViews.setImageViewResource(R.id.notification_icon, R.drawable.ss_speedcheck);
        return remoteViews;
    }

    /**
     * Calls within 200 ms of the last shown update are dropped whole, values included, because
     * caching happens inside the throttle. Example: updates at 1000, 1150 and 1250 ms show the
     * first and the third. Non-null arguments overwrite the cache, then the notification is
     * rebuilt from all cached values.
     */
    final void updateNotification(Integer pingResult, String pingUnit, Integer pingColor, Float downloadSpeed, String downloadUnit, Integer downloadColor, Float uploadSpeed, String uploadUnit, Integer uploadColor) {

        // at most one notification update every 200 ms
        if ((System.currentTimeMillis() - lastUpdateTime) > 200 && running) {
            lastUpdateTime = System.currentTimeMillis();

            if (pingResult != null)
                this.pingResult = pingResult;

            if (pingUnit != null)
                this.pingUnit = pingUnit;

            if (pingColor != null)
                this.pingColor = pingColor;

            if (downloadSpeed != null)
                this.downloadSpeed = downloadSpeed;

            if (downloadUnit != null)
                this.downloadUnit = downloadUnit;

            if (downloadColor != null)
                this.downloadColor = downloadColor;

            if (uploadSpeed != null)
                this.uploadSpeed = uploadSpeed;

            if (uploadUnit != null)
                this.uploadUnit = uploadUnit;

            if (uploadColor != null)
                this.uploadColor = uploadColor;

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Notifying with the same id replaces the existing notification instead of adding one.
            notificationManager.notify(notificationId, buildNotification(this.pingResult, this.pingUnit, this.pingColor, this.downloadSpeed, this.downloadUnit, this.downloadColor, this.uploadSpeed, this.uploadUnit, this.uploadColor));

        }

    }

}
