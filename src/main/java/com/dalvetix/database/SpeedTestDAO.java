package com.dalvetix.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the history; lists are newest first and hold at most limit tests.
 */
public class SpeedTestDAO {

    private final SpeedTestDatabase database;
    private final Gson gson = new Gson();

    SpeedTestDAO(SpeedTestDatabase database) {
        this.database = database;
    }

    /**
     * The filter columns are copied out of the test so the queries below can match them;
     * everything else lives only in data. A changed filter field reaches its column only through
     * update().
     */
    private ContentValues values(SpeedTest speedTest) {
        ContentValues values = new ContentValues();
        values.put("ssid", speedTest.ssid);
        values.put("connectionType", speedTest.connectionType);
        values.put("symbol", speedTest.symbol);
        values.put("testDateInMillis", speedTest.testDateInMillis);
        values.put("userId", speedTest.userId);
        values.put("databaseId", speedTest.databaseId);
        // Gson writes every non-transient field, the id included.
        values.put("data", gson.toJson(speedTest));
        return values;
    }

    public void insert(SpeedTest speedTest) {
        // SQLiteDatabase.insert returns -1 when the row cannot be written, and that value becomes
        // the id.
        speedTest.id = (int) database.getWritableDatabase().insert("speedtest", null, values(speedTest));
    }

    /**
     * Matches on id only, so the test must have been inserted or read here first; an id of 0
     * matches no row, since AUTOINCREMENT starts at 1.
     */
    public void update(SpeedTest speedTest) {
        database.getWritableDatabase().update("speedtest", values(speedTest), "id = ?", new String[]{String.valueOf(speedTest.id)});
    }

    public void delete(SpeedTest speedTest) {
        database.getWritableDatabase().delete("speedtest", "id = ?", new String[]{String.valueOf(speedTest.id)});
    }

    public void deleteAll() {
        database.getWritableDatabase().delete("speedtest", null, null);
    }

    public SpeedTest get(int id) {
        List<SpeedTest> tests = query("id = ?", 1, id);
        return tests.isEmpty() ? null : tests.get(0);
    }

    public SpeedTest getWithDBId(int databaseId) {
        // databaseId is not unique in the table; with newest first and a limit of 1 the latest
        // matching test is returned.
        List<SpeedTest> tests = query("databaseId = ?", 1, databaseId);
        return tests.isEmpty() ? null : tests.get(0);
    }

    public List<SpeedTest> getAll(int limit) {
        return query(null, limit);
    }

    public List<SpeedTest> getAllWithSSID(String ssid, int limit) {
        return query("ssid = ?", limit, ssid);
    }

    public List<SpeedTest> getAllWithConnectionType(String connectionType, int limit) {
        return query("connectionType = ?", limit, connectionType);
    }

    public List<SpeedTest> getAllWithSymbol(String symbol, int limit) {
        return query("symbol = ?", limit, symbol);
    }

    public List<SpeedTest> getAllInTimeInterval(long startTime, long endTime, int limit) {
        // BETWEEN includes both ends, so a test at exactly startTime or endTime is listed.
        return query("testDateInMillis BETWEEN ? AND ?", limit, startTime, endTime);
    }

    public List<SpeedTest> getAllWithSSIDInTimeInterval(String ssid, long startTime, long endTime, int limit) {
        return query("ssid = ? AND testDateInMillis BETWEEN ? AND ?", limit, ssid, startTime, endTime);
    }

    public List<SpeedTest> getAllWithConnectionTypeInTimeInterval(String connectionType, long startTime, long endTime, int limit) {
        return query("connectionType = ? AND testDateInMillis BETWEEN ? AND ?", limit, connectionType, startTime, endTime);
    }

    public List<SpeedTest> getAllWithSymbolInTimeInterval(String symbol, long startTime, long endTime, int limit) {
        return query("symbol = ? AND testDateInMillis BETWEEN ? AND ?", limit, symbol, startTime, endTime);
    }

    public List<SpeedTest> getAllUserId(int userId, int limit) {
        return query("userId = ?", limit, userId);
    }

    public List<SpeedTest> getAllWithSSIDUserId(String ssid, int userId, int limit) {
        return query("ssid = ? AND userId = ?", limit, ssid, userId);
    }

    public List<SpeedTest> getAllWithConnectionTypeUserId(String connectionType, int userId, int limit) {
        return query("connectionType = ? AND userId = ?", limit, connectionType, userId);
    }

    public List<SpeedTest> getAllWithSymbolUserId(String symbol, int userId, int limit) {
        return query("symbol = ? AND userId = ?", limit, symbol, userId);
    }

    public List<SpeedTest> getAllInTimeIntervalUserId(long startTime, long endTime, int userId, int limit) {
        return query("testDateInMillis BETWEEN ? AND ? AND userId = ?", limit, startTime, endTime, userId);
    }

    public List<SpeedTest> getAllWithSSIDInTimeIntervalUserId(String ssid, long startTime, long endTime, int userId, int limit) {
        return query("ssid = ? AND testDateInMillis BETWEEN ? AND ? AND userId = ?", limit, ssid, startTime, endTime, userId);
    }

    public List<SpeedTest> getAllWithConnectionTypeInTimeIntervalUserId(String connectionType, long startTime, long endTime, int userId, int limit) {
        return query("connectionType = ? AND testDateInMillis BETWEEN ? AND ? AND userId = ?", limit, connectionType, startTime, endTime, userId);
    }

    public List<SpeedTest> getAllWithSymbolInTimeIntervalUserId(String symbol, long startTime, long endTime, int userId, int limit) {
        return query("symbol = ? AND testDateInMillis BETWEEN ? AND ? AND userId = ?", limit, symbol, startTime, endTime, userId);
    }

    private List<SpeedTest> query(String selection, int limit, Object... arguments) {
        String[] selectionArgs = new String[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
            // String.valueOf turns a null argument into the text "null", which matches no NULL
            // column.
            selectionArgs[i] = String.valueOf(arguments[i]);
        }
        List<SpeedTest> tests = new ArrayList<>();
        // Only id and data are read; limit becomes the LIMIT clause and ordering is newest first.
        Cursor cursor = database.getReadableDatabase().query("speedtest", new String[]{"id", "data"}, selection, selectionArgs, null, null, "testDateInMillis DESC", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                // Data that Gson cannot read throws here; the finally block still closes the
                // cursor.
                SpeedTest speedTest = gson.fromJson(cursor.getString(1), SpeedTest.class);
                // The row id replaces the id held in the JSON, which insert wrote before the row
                // existed.
                speedTest.id = cursor.getInt(0);
                tests.add(speedTest);
            }
        } finally {
            cursor.close();
        }
        return tests;
    }
}
