/*
 * Holds one process-wide instance, INSTANCE, with two listener slots that other code fills through
 * the setters and reads through the public fields. The private constructor means INSTANCE is the
 * only instance.
 */
package com.dalvetix.speedtest;

import android.content.Context;

import java.util.HashMap;

public class SpeedTestInterfaces {

    /**
     * Null until set; each slot holds one listener, and a later setter call replaces the earlier
     * one.
     */
    public OnSendNotificationListener onSendNotificationListener;

    public OnSpeedTestServiceListener serviceListener;

    private SpeedTestInterfaces(){}

    public static final SpeedTestInterfaces INSTANCE = new SpeedTestInterfaces();

    public void setOnSendNotificationListener(OnSendNotificationListener onSendNotificationListener){

        this.onSendNotificationListener = onSendNotificationListener;

    }

    public void setServiceListener(OnSpeedTestServiceListener serviceListener){

        this.serviceListener = serviceListener;

    }

    /**
     * Each callback receives the calling Context and, for the two send methods, the parameter map
     * for that test type.
     */
    public interface OnSendNotificationListener {

        void onSendNotificationRepeating(Context context, HashMap<String,Object> parameters);

        void onSendNotificationBackground(Context context, HashMap<String,Object> parameters);

        void onNotifyCurrentWiFiSpeed(Context context);

        void onDismissCurrentWiFiNotification(Context context);

    }

    public interface OnSpeedTestServiceListener {

        /**
         * Receives a parameter map together with a separate save flag.
         */
        void onSaveResult(HashMap<String,Object> parameters, boolean saveResult);

    }

}
