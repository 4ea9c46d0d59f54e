package com.dalvetix.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The test history. The columns the history is filtered on are kept beside the whole test as
 * JSON.
 */
public class SpeedTestDatabase extends SQLiteOpenHelper {

    /**
     * The DAO only keeps the helper; the database file is opened on the first read or write.
     */
    private final SpeedTestDAO speedTestDAO = new SpeedTestDAO(this);

    SpeedTestDatabase(Context context) {
        // Raising this version calls onUpgrade, which leaves the table as it is.
        super(context, "speedtest_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Only the filter columns are typed; the rest of a test is in data.
        database.execSQL("CREATE TABLE speedtest (id INTEGER PRIMARY KEY AUTOINCREMENT, ssid TEXT, connectionType TEXT, symbol TEXT, testDateInMillis INTEGER, userId INTEGER, databaseId INTEGER, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    public SpeedTestDAO speedTestDAO() {
        return speedTestDAO;
    }
}
