package com.dalvetix.speedtestfragment;

import com.dalvetix.speedspotapi.SpeedTestAPI;

/**
 * Holds the SpeedTestAPI of the speed test screen, so other parts of the app reach the same
 * instance.
 */
public class SpeedTestAPISingleton {

    /**
     * The API is a static field, so it is shared whether or not getInstance is ever called.
     */
    public static SpeedTestAPI speedTestAPI;

    private static SpeedTestAPISingleton instance;

    private SpeedTestAPISingleton() {
    }

    /**
     * Synchronized so that concurrent first calls create one instance.
     */
    public static synchronized SpeedTestAPISingleton getInstance() {
        if (instance == null) {
            instance = new SpeedTestAPISingleton();
        }
        return instance;
    }
}
