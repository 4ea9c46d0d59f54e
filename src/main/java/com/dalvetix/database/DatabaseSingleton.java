package com.dalvetix.database;

import android.content.Context;

/**
 * One history database per process.
 */
public class DatabaseSingleton {

    private static DatabaseSingleton instance;

    private SpeedTestDatabase speedTestDatabase;

    private DatabaseSingleton() {
    }

    public static synchronized DatabaseSingleton getInstance() {
        if (instance == null) {
            instance = new DatabaseSingleton();
        }
        return instance;
    }

    /**
     * The context of the first call decides; contexts passed later are ignored.
     */
    public synchronized SpeedTestDatabase getSpeedTestDatabase(Context context) {
        if (speedTestDatabase == null) {
            // Only the application context is kept, so the caller's activity or service is not
            // held for the process's life.
            speedTestDatabase = new SpeedTestDatabase(context.getApplicationContext());
        }
        return speedTestDatabase;
    }
}
