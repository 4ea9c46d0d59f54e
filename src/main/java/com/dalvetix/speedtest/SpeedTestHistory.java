/*
 * Keeps a device's speed-test history in a local database and in step with the signed-in user's
 * tests on a remote server. Reads go through getSpeedTestHistory. It first moves any history still
 * held as JSON in shared preferences into the database. It may then start a background sync that
 * pulls the user's server tests, inserting new ones and reconciling comments, before picking a
 * database query from whichever filters are set. Local edits (comment, delete, clear all) are
 * written to the database at once and, for a signed-in user, pushed to the server by a background
 * task. Two static fields throttle the sync, and listeners learn of changes through local
 * broadcasts.
 */
package com.dalvetix.speedtest;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvetix.database.DatabaseSingleton;
import com.dalvetix.database.SpeedTest;
import com.dalvetix.support.CrashlyticsHelper;
import com.dalvetix.support.ServerRequests;
import com.dalvetix.support.User;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Instances hold no state of their own; the shared state lives in the static fields below, so
 * every instance sees the same sync flag and timestamp.
 */
public class SpeedTestHistory {

    /**
     * True from the moment a sync task is started until its result is handled on the main thread;
     * refreshFromServer will not start a second sync while it is set.
     */
    static boolean updatingWithServer = false;
    /**
     * Wall-clock millis when the last sync was started, not finished, so a sync that fails still
     * holds off another for ten minutes; zero means none yet, and getSpeedTestHistory resets it to
     * zero to force the next refresh.
     */
    public static long lastCheckedWithServer = 0;
    /**
     * One Gson instance reused for reading the old preferences history and the histogram arrays
     * sent by the server.
     */
    private static Gson gson = new Gson();

    // Store a history entry given as a HashMap as a SpeedTest in the local database
    public SpeedTest addSpeedTestToHistory(HashMap<String, Object> newSpeedTest, Context context) {
        // Each value comes straight from the map as an Object and is handed to a SpeedTest setter,
        // so a missing key passes null; the keys are capitalised names such as "Download" and
        // "Connection", unlike the lowercase keys insertTestFromJson reads.
        SpeedTest speedTest = new SpeedTest();
        speedTest.setSSID(newSpeedTest.get("SSID"));
        speedTest.setBSSID(newSpeedTest.get("BSSID"));
        speedTest.setPing(newSpeedTest.get("Ping"));
        speedTest.setDownload(newSpeedTest.get("Download"));
        speedTest.setUpload(newSpeedTest.get("Upload"));
        speedTest.setDownloadHistogram(newSpeedTest.get("DownloadHistogram"));
        speedTest.setUploadHistogram(newSpeedTest.get("UploadHistogram"));
        speedTest.setDownloadedData(newSpeedTest.get("downloadedData"));
        speedTest.setUploadedData(newSpeedTest.get("uploadedData"));
        speedTest.setIp(newSpeedTest.get("IP"));
        speedTest.setIpType(newSpeedTest.get("IPType"));
        speedTest.setInternalIp(newSpeedTest.get("InternalIP"));
        speedTest.setConnectionType(newSpeedTest.get("Connection"));
        speedTest.setConnectionSub(newSpeedTest.get("ConnectionSub"));
        speedTest.setSignalStrength(newSpeedTest.get("SignalStrength"));
        speedTest.setEncryptionType(newSpeedTest.get("EncryptionType"));
        speedTest.setCarrier(newSpeedTest.get("Carrier"));
        // setLocation reports whether it accepted a combined Location value; only when it returns
        // false are the separate Latitude and Longitude keys used.
        if (!speedTest.setLocation(newSpeedTest.get("Location"))) {
            speedTest.setLatitude(newSpeedTest.get("Latitude"));
            Log.e("Latitude", "" + newSpeedTest.get("Latitude"));
            speedTest.setLongitude(newSpeedTest.get("Longitude"));
            Log.e("Longitude", "" + newSpeedTest.get("Longitude"));
        }
        speedTest.setComment(newSpeedTest.get("Comment"));
        speedTest.setDevice(newSpeedTest.get("Device"));
        // The os field is given "Android" only when the map has no "os" key.
        if (newSpeedTest.get("os") == null)
            speedTest.setOs("Android");
        speedTest.setOsVersion(newSpeedTest.get("Android"));
        speedTest.setVersion(newSpeedTest.get("versionString"));
        // A millisecond timestamp wins over a TestDate value; with neither key the date setters
        // are not called at all.
        if (newSpeedTest.get("TestDateInMillis") != null)
            speedTest.setTestDateInMillis(newSpeedTest.get("TestDateInMillis"));
        else if (newSpeedTest.get("TestDate") != null)
            speedTest.setTestDate(newSpeedTest.get("TestDate"));
        speedTest.setTestType(newSpeedTest.get("TestType"));
        speedTest.setProvider(newSpeedTest.get("provider"));
        speedTest.setUserId(newSpeedTest.get("userId"));
        speedTest.setDatabaseId(newSpeedTest.get("databaseId"));
        // Marks the record as created on this device; insertTestFromJson, which loads server
        // tests, never sets this flag.
        speedTest.setLocalTest(true);
        // Update local database
        DatabaseSingleton.getInstance().getSpeedTestDatabase(context).speedTestDAO().insert(speedTest);

        // The populated object is returned so the caller can use it without reading it back from
        // the database.
        return speedTest;
    }

    /**
     * Deletes every local row, then for a signed-in user asks the server to delete all of the
     * user's tests too; a null context does nothing at all.
     */
    public void clearHistory(Context context) {
        if (context == null)
            return;

        DatabaseSingleton.getInstance().getSpeedTestDatabase(context).speedTestDAO().deleteAll();

        // Update on server
        if (User.loggedIn(context)) {
            // delete and deleteAll both true make the task send the "deleteall" action with no
            // test attached.
            ServerTestUpdateTask task = new ServerTestUpdateTask(context, null, true, true);
            // execute runs onPreExecute on this thread and the request on a background thread, so
            // clearHistory returns before the server has answered.
            task.execute("");
        }
    }

    // Move the old history stored in shared preferences into the local database
    private void convertOldHistory(Context context) {
        if (context == null)
            return;

        // Check if already converted
        boolean converted = context.getSharedPreferences("speedTestHistory", Context.MODE_PRIVATE).getBoolean("converted",
                false);
        // The flag is written only after the loop below has run, so later calls from
        // getSpeedTestHistory return here straight away.
        if (converted)
            return;

        CrashlyticsHelper.CrashlyticsLog("History - convertOldToNew - start");

        // Retrieve any previous local history
        ArrayList<HashMap<String, Object>> historyArrayList = new ArrayList<>();
        // With no stored history the list stays empty, nothing is inserted, and the converted flag
        // is still set.
        String jsonHistory = context.getSharedPreferences("speedTestHistory", Context.MODE_PRIVATE).getString("history", null);
        if (jsonHistory != null) {
            // The anonymous TypeToken subclass keeps the generic type, so Gson yields a list of
            // HashMaps rather than a raw list.
            Type type = new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType();
            historyArrayList = gson.fromJson(jsonHistory, type);
        }

        for (HashMap<String, Object> historyItem : historyArrayList) {
            Log.e("Test", "" + historyItem);

            // Connection names are rewritten to one fixed spelling, e.g. "wifi" or "WIFI" becomes
            // "WiFi", the same spelling insertTestFromJson stores; other values pass through
            // unchanged.
            if (historyItem.get("Connection") != null) {
                if (((String)historyItem.get("Connection")).equalsIgnoreCase("WiFi"))
                    historyItem.put("Connection", "WiFi");
                else if (((String) historyItem.get("Connection")).equalsIgnoreCase("Cellular"))
                    historyItem.put("Connection", "Cellular");
                else if (((String) historyItem.get("Connection")).equalsIgnoreCase("Ethernet"))
                    historyItem.put("Connection", "Ethernet");
            }

            // Each old entry goes through the same path as a newly run test, so it is also marked
            // as local.
            addSpeedTestToHistory(historyItem, context);
        }

        context.getSharedPreferences("speedTestHistory", Context.MODE_PRIVATE).edit().putBoolean("converted", true).apply();
        CrashlyticsHelper.CrashlyticsLog("History - convertOldToNew - end");
    }

    /**
     * Starts a background sync only if none is running, a context exists, the user is signed in,
     * and at least ten minutes have passed since the last one started.
     */
    private void refreshFromServer(Context context) {
        // Check if there's already an update happening - if not, start one
        // If the last update is less than 10 minutes ago, don't do anything
        if (!updatingWithServer && context != null && User.loggedIn(context) && lastCheckedWithServer + 10 * 60 * 1000 < System.currentTimeMillis()) {
            // Do the update on a separate thread
            lastCheckedWithServer = System.currentTimeMillis();
            // Example: after a sync started at time T, calls before T + 600000 ms do nothing and
            // the first call after that starts a new task; the stamp is taken before the task
            // runs.
            ServerSyncTask task = new ServerSyncTask(context);
            task.execute("");
        }
    }

    /**
     * Saves the new comment locally and, for a signed-in user, sends it to the server; a null
     * comment clears it. The sync task also calls this, so a comment pulled from the server is
     * posted back to it.
     */
    public static void changeComment(Context context, SpeedTest speedTest, String comment) {
        speedTest.setComment(comment);
        updateSpeedTest(context, speedTest);

        // Update on server
        if (context != null && User.loggedIn(context)) {
            // Both flags false select the "comment" action.
            ServerTestUpdateTask task = new ServerTestUpdateTask(context, speedTest, false, false);
            task.execute("");
        }
    }

    /**
     * Symbols are kept only in the local database; unlike changeComment, nothing is sent to the
     * server.
     */
    public void changeSymbol(Context context, SpeedTest speedTest, String symbol) {
        speedTest.setSymbol(symbol);
        updateSpeedTest(context, speedTest);
    }

    /**
     * Shared by changeComment and changeSymbol; it writes only the local row and sends nothing to
     * the server.
     */
    public static void updateSpeedTest(Context context, SpeedTest speedTest) {
        DatabaseSingleton.getInstance().getSpeedTestDatabase(context).speedTestDAO().update(speedTest);
    }

    /**
     * Called after a sync brings changes; fires both local broadcasts, history first, then
     * analytics.
     */
    public static void sendForUpdates(Context context) {
        sendHistoryUpdate(context);
        sendAnalyticsUpdate(context);
    }

    private static void sendHistoryUpdate(Context context) {
        // Send broadcast to update listeners which need to be updated
        Log.e("History", "Update History");
        Intent intent = new Intent("HistoryUpdate");
        // LocalBroadcastManager delivers only to receivers registered in this app's process for
        // the "HistoryUpdate" action.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private static void sendAnalyticsUpdate(Context context) {
        // Send broadcast to update listeners which need to be updated
        Log.e("History", "Update Analytics");
        Intent intent = new Intent("AnalyticsDashboardUpdate");
        // The StartUpdate extra is set to true for receivers of "AnalyticsDashboardUpdate" to
        // read.
        intent.putExtra("StartUpdate", true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Removes the local row first and then, for a signed-in user, asks the server to delete the
     * same test by its server id.
     */
    public void deleteSpeedTest(Context context, SpeedTest speedTest) {
        DatabaseSingleton.getInstance().getSpeedTestDatabase(context).speedTestDAO().delete(speedTest);
        // Update on server
        if (context != null && User.loggedIn(context)) {
            // delete true with deleteAll false selects the "delete" action; if the test has no
            // server id the request carries only the token and action.
            ServerTestUpdateTask task = new ServerTestUpdateTask(context, speedTest, true, false);
            task.execute("");
        }
    }

    public SpeedTest getSpeedTestWithId(Context context, int id){
        return DatabaseSingleton.getInstance().getSpeedTestDatabase(context).speedTestDAO().get(id);
    }

    /**
     * Sorts the given list in place and returns that same list. Category names compare
     * case-insensitively: "Connection" compares connection types as text, "Ping", "Download" and
     * "Upload" compare as doubles, and "Date" sorts by test time in millis. The order is ascending
     * unless reverse is true.
     */
    public List<SpeedTest> sortHistoryList(List<SpeedTest> historyArrayList, Boolean reverse, final String category) {
        Comparator<SpeedTest> comparator = new Comparator<SpeedTest>() {

            @Override
            public int compare(SpeedTest one, SpeedTest two) {
                if (one != null && two != null) {
                    // A category that matches none of the names below falls through to the date
                    // ordering.
                    if (!category.equalsIgnoreCase("Date")) {
                        if (category.equalsIgnoreCase("Connection"))
                            return ("" + one.getConnectionType()).compareTo("" + two.getConnectionType());
                        else if (category.equalsIgnoreCase("Ping"))
                            return Double.compare(one.getPing(), two.getPing());
                        else if (category.equalsIgnoreCase("Download"))
                            return Double.compare(one.getDownload(), two.getDownload());
                        else if (category.equalsIgnoreCase("Upload"))
                            return Double.compare(one.getUpload(), two.getUpload());
                    }

                    // Sort by testDate
                    long onePosition = 0, twoPosition = 0;

                    // A null date counts as 0, so undated tests sort before every dated one in
                    // ascending order.
                    if (one.getTestDateInMillis() != null)
                        onePosition = one.getTestDateInMillis();
                    if (two.getTestDateInMillis() != null)
                        twoPosition = two.getTestDateInMillis();

                    // Returns only -1, 0 or 1; casting the difference of two millisecond values to
                    // int could overflow and flip the sign.
                    if (onePosition > twoPosition) {
                        return 1;
                    } else if (onePosition < twoPosition) {
                        return -1;
                    }

                    return 0;
                } else if (one != null) {
                    // A null entry ranks below a non-null one, so nulls gather at the start of an
                    // ascending sort and at the end after reverse.
                    return 1;
                } else if (two != null) {
                    return -1;
                }

                return 0;
            }
        };

        // Collections.sort is stable, so tests with equal keys keep their previous relative order.
        Collections.sort(historyArrayList, comparator);
        // Reversing after the sort also reverses the order among equal keys.
        if (reverse)
            Collections.reverse(historyArrayList);

        return historyArrayList;
    }

    // Sync with server
    // Update local tests if different
    static class ServerSyncTask extends AsyncTask<String, Void, Boolean> {

        /**
         * A weak reference, so a pending task does not keep a context alive; each step reads it
         * again and stops if it has been cleared.
         */
        private WeakReference<Context> contextRef;

        ServerSyncTask(Context context) {
            CrashlyticsHelper.CrashlyticsLog("History - UpdateServer - init");
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the thread that called execute, before the background work, so the flag is
            // already set when refreshFromServer returns.
            updatingWithServer = true;
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // Runs on a background thread; the network request and all database writes of the sync
            // happen here.
            return syncWithServer(strings);
        }

        @Override
        protected void onPostExecute(Boolean changed) {
            // Runs on the main thread with the value syncWithServer returned.
            onSyncFinished(changed);
        }

        /**
         * Returns true if at least one test was inserted or had its comment changed. Returns false
         * otherwise, including when the context is gone, the request fails, or the response is not
         * a 200 with a JSON array body.
         */
        protected Boolean syncWithServer(String... strings) {
            Context context = contextRef.get();
            if (context == null)
                return false;

            boolean changes = false;

            // Request the user's tests from the server
            String serverAddress = String.format(Locale.ENGLISH, "%s/user/tests", "https://api.app-backend.example");
            JSONObject jsonObject = new JSONObject();
            try {
                // A JSONException here only leaves the token out; the request is still sent.
                jsonObject.put("access_token", User.getUserToken(context));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ServerRequests serverRequests = new ServerRequests();

            // Posts with a 10000 ms timeout; the returned map is read for "ResponseCode" as an
            // Integer and the body text under "Response".
            HashMap<String, Object> responseMap = serverRequests.postJsonRequestWithResponseMap(serverAddress, 10000, jsonObject);

            if (responseMap != null && responseMap.get("ResponseCode") != null) {
                // Any other response code leaves changes false.
                if ((Integer) responseMap.get("ResponseCode") == 200) {
                    if (responseMap.get("Response") != null) {
                        try {
                            // A body that is not a JSON array throws here and the whole response
                            // is skipped.
                            JSONArray tests = new JSONArray((String) responseMap.get("Response"));

                            for (int x = 0;x < tests.length();x++) {
                                try {
                                    // Each element has its own try, so one malformed test, for
                                    // example one without an "id", is skipped without stopping the
                                    // rest. Matching to local rows is by that server id through
                                    // getWithDBId.
                                    JSONObject test = tests.getJSONObject(x);

                                    // Check current SpeedTests to see if they already exist
                                    int serverId = test.getInt("id");
                                    // Get current SpeedTest using this ID
                                    SpeedTest currentSpeedTest = DatabaseSingleton.getInstance().getSpeedTestDatabase(context).speedTestDAO().getWithDBId(serverId);

                                    // Check if it already exists
                                    // If it does, check if the comment is different
                                    // If it doesn't, insert this test to the local db
                                    if (currentSpeedTest != null) {
                                        // Check if it has a comment
                                        if (currentSpeedTest.getComment() != null || !test.isNull("comment")) {
                                            // Only the comment is reconciled for a test already
                                            // stored; other fields keep their local values. The
                                            // server wins in three cases: only it has a comment,
                                            // only the local test has one, or both differ beyond
                                            // letter case. If both are null, nothing happens.
                                            if (currentSpeedTest.getComment() == null && !test.isNull("comment")) {
                                                // changeComment also saves the row and, for a
                                                // signed-in user, posts the comment back to the
                                                // server.
                                                changeComment(context, currentSpeedTest, test.getString("comment"));
                                                changes = true;
                                                Log.e("Comment", "1");
                                            } else if (currentSpeedTest.getComment() != null && test.isNull("comment")) {
                                                // The local comment is cleared to match the server's
                                                // null.
                                                changeComment(context, currentSpeedTest, null);
                                                changes = true;
                                                Log.e("Comment", "2");
                                            } else if (currentSpeedTest.getComment() != null && !test.isNull("comment") && !currentSpeedTest.getComment().equalsIgnoreCase(test.getString("comment"))) {
                                                changeComment(context, currentSpeedTest, test.getString("comment"));
                                                changes = true;
                                                Log.e("Comment", "3");
                                            }

                                        }


                                    } else {
                                        // Add to local DB
                                        insertTestFromJson(context, test);

                                        // Any inserted test makes the listeners refresh once the
                                        // sync ends.
                                        changes = true;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            return changes;
        }

        /**
         * Clears the sync flag even when nothing changed or the context has gone, so a later
         * refresh can start; broadcasts go out only when changed is true.
         */
        protected void onSyncFinished(Boolean changed) {
            // If the server has sent new or changed tests, send broadcasts to update the lists

            Context context = contextRef.get();

            // A null result counts as no change.
            if (context != null && changed != null && changed)
                sendForUpdates(context);

            updatingWithServer = false;

            CrashlyticsHelper.CrashlyticsLog("History - UpdateServer - done");
        }
    }

    /**
     * Builds the JSON body for the single-test endpoint. Returns null for a null context or
     * action. Otherwise the body always has the token and action, gets "id" only when the test has
     * a server id, and gets "comment" only for the comment action with a non-null comment.
     */
    static JSONObject buildServerRequest(Context context, String action, SpeedTest speedTest) {
        if (context == null || action == null)
            return null;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("access_token", User.getUserToken(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("action", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Stop here if there is no test related to this request
        if (action.equalsIgnoreCase("deleteall"))
            return jsonObject;

        // A test with no server id gets a request without one.
        if (speedTest == null || speedTest.getDatabaseId() == null)
            return jsonObject;

        try {
            // Add ID (if supported)
            jsonObject.put("id", speedTest.getDatabaseId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // For the comment action with a null comment, the request carries no comment key.
        if (action.equalsIgnoreCase("comment") && speedTest.getComment() != null) {
            // Add comment
            try {
                jsonObject.put("comment", speedTest.getComment());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonObject;
    }

    // Send localHistoryUpdate to server
    static class ServerTestUpdateTask extends AsyncTask<String, Void, HashMap<String, Object>> {

        /**
         * The test the request is about; null when every test is being deleted.
         */
        SpeedTest speedTest;
        /**
         * delete alone means delete this test; with deleteAll also true it means delete every test
         * of the user.
         */
        boolean delete;
        boolean deleteAll;
        /**
         * Weak, so a slow request does not keep the context alive; sendToServer gives up if it has
         * been cleared.
         */
        private WeakReference<Context> contextRef;

        ServerTestUpdateTask(Context context, SpeedTest speedTest, boolean delete, boolean deleteAll) {
            this.contextRef = new WeakReference<>(context);
            this.speedTest = speedTest;
            this.delete = delete;
            this.deleteAll = deleteAll;

            CrashlyticsHelper.CrashlyticsLog("History - Update - init");
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected HashMap<String, Object> doInBackground(String... strings) {
            return sendToServer(strings);
        }

        @Override
        protected void onPostExecute(HashMap<String, Object> responseMap) {
            onUpdateFinished(responseMap);
        }

        protected HashMap<String, Object> sendToServer(String... strings) {
            Context context = contextRef.get();
            if (context == null)
                return null;

            // Build the request for the test, push to server, return response
            String action = "comment";
            // Flag pairs map to actions: (true, true) to "deleteall", (true, false) to "delete",
            // and delete false with either deleteAll to "comment".
            if (delete && deleteAll)
                action = "deleteall";
            else if (delete)
                action = "delete";
            // buildServerRequest returns null only for a null context or action, and neither can
            // reach this line.
            JSONObject jsonObject = buildServerRequest(context, action, speedTest);

            String serverAddress = String.format(Locale.ENGLISH, "%s/user/test", "https://api.app-backend.example");

            ServerRequests serverRequests = new ServerRequests();
            // Same 10000 ms timeout as the sync; the response map is returned as is.
            HashMap<String, Object> responseMap = serverRequests.postJsonRequestWithResponseMap(serverAddress, 10000, jsonObject);

            return responseMap;
        }

        protected void onUpdateFinished(HashMap<String, Object> responseMap) {

            // The response is not read, so a change the server rejects stays in effect locally.
            CrashlyticsHelper.CrashlyticsLog("History - Update - done");
        }
    }

    /**
     * Returns at most 500 tests matching the given filters, after converting any old history and
     * possibly starting a background sync. That sync finishes after this returns, so its results
     * appear on a later call after the broadcasts. For a signed-in user their id is always added
     * as a filter; null filters are ignored.
     */
    public List<SpeedTest> getSpeedTestHistory(Context context, String SSID, String connectionType, String symbol, Long startTime, Long endTime, Boolean clearRefresh) {
        int requestLimit = 500;     // Maximum number of tests per query

        Integer userId = null;
        if (User.loggedIn(context)) {
            userId = User.getUserId(context);
        }

        // Reset lastCheckedWithServer to force a server refresh
        if (clearRefresh != null && clearRefresh) {
            // Forcing only clears the throttle; a sync already running still stops a new one from
            // starting.
            lastCheckedWithServer = 0;
        }

        // Check if local history has not been converted
        convertOldHistory(context);
        // Check if the history has been updated recently
        refreshFromServer(context);

        DatabaseSingleton database = DatabaseSingleton.getInstance();
        List<SpeedTest> speedTestArrayList = null;

        // Check if start/end times need to be filled
        if (startTime != null && endTime == null) {
            // A one-sided range is completed: startTime 1000 with no end becomes 1000 to now, and
            // an end with no start becomes 0 to that end, so the interval queries always get both
            // bounds.
            endTime = System.currentTimeMillis();
        } else if (endTime != null && startTime == null) {
            startTime = Long.valueOf(0);
        }

        // Each branch matches one exact set of non-null filters, and SSID, connection type and
        // symbol are never combined with one another. Any other set, such as an SSID with a
        // connection type, reaches the final else and returns unfiltered results, without the user
        // id as well.
        if (userId == null && SSID == null && connectionType == null && symbol == null && startTime == null && endTime == null) {
                // Get all results up to limit
                speedTestArrayList = database.getSpeedTestDatabase(context).speedTestDAO().getAll(requestLimit);
        } else if (userId == null && SSID != null && connectionType == null && symbol == null && startTime == null && endTime == null) {
            // Only SSID is set
            speedTestArrayList = database.getSpeedTestDatabase(context).speedTestDAO().getAllWithSSID(SSID, requestLimit);
        } else if (userId == null && SSID == null && connectionType != null && symbol == null && startTime == null && endTime == null) {
            // Only Connection Type is set
            speedTestArrayList = database.getSpeedTestDatabase(context).speedTestDAO().getAllWithConnectionType(connectionType, requestLimit);
        } else if (userId == null && SSID == null && connectionType == null && symbol != null && startTime == null && endTime == null) {
            // Only Symbol is set
            speedTestArrayList = database.getSpeedTestDatabase(context).speedTestDAO().getAllWithSymbol(symbol, requestLimit);
        } else if (userId == null && SSID == null && connectionType == null && symbol == null &&  startTime != null && endTime != null) {
            // Only startTime/endTime is set
            speedTestArrayList = database.getSpeedTestDatabase(context).speedTestDAO().getAllInTimeInterval(startTime, endTime, requestLimit);
        } else if (userId == null && SSID != null && connectionType == null && symbol == null && startTime != null && endTime != null) {
            // SSID and startTime/endTime are set
            speedTestArrayList = database.getSpeedTestDatabase(context).speedTestDAO().getAllWithSSIDInTimeInterval(SSID, startTime, endTime, requestLimit);
        } else if (userId == null && SSID == null && connectionType != null && symbol == null && startTime != null && endTime != null) {
            // Connection Type and startTime/endTime are set
            speedTestArrayList = database.getSpeedTestDatabase(context).speedTestDAO().getAllWithConnectionTypeInTimeInterval(connectionType, startTime, endTime, requestLimit);
        } else if (userId == null && SSID == null && connectionType == null && symbol != null && startTime != null && endTime != null) {
            // Symbol and startTime/endTime are set
            speedTestArrayList = database.getSpeedTestDatabase(context).speedTestDAO().getAllWithSymbolInTimeInterval(symbol, startTime, endTime, requestLimit);
        } else if (userId != null && SSID == null && connectionType == null && symbol == null && startTime == null && endTime == null) {
            // Only userId is set
            speedTestArrayList = database.getSpeedTestDatabase(context).speedTestDAO().getAllUserId(userId, requestLimit);
        } else if (userId != null && SSID != null && connectionType == null && symbol == null && startTime == null && endTime == null) {
            // User ID and SSID are set
            speedTestArrayList = database.getSpeedTestDatabase(context).speedTestDAO().getAllWithSSIDUserId(SSID, userId, requestLimit);
        } else if (userId != null && SSID == null && connectionType != null && symbol == null && startTime == null && endTime == null) {
            // User ID and Connection Type are set
            speedTestArrayList = database.getSpeedTestDatabase(context).speedTestDAO().getAllWithConnectionTypeUserId(connectionType, userId, requestLimit);
        } else if (userId != null && SSID == null && connectionType == null && symbol != null && startTime == null && endTime == null) {
            // User ID and Symbol are set
            speedTestArrayList = database.getSpeedTestDatabase(context).speedTestDAO().getAllWithSymbolUserId(symbol, userId, requestLimit);
        } else if (userId != null && SSID == null && connectionType == null && symbol == null &&  startTime != null && endTime != null) {
            // User ID and startTime/endTime are set
            speedTestArrayList = database.getSpeedTestDatabase(context).speedTestDAO().getAllInTimeIntervalUserId(startTime, endTime, userId, requestLimit);
        } else if (userId != null && SSID != null && connectionType == null && symbol == null && startTime != null && endTime != null) {
            // User ID, SSID and startTime/endTime are set
            speedTestArrayList = database.getSpeedTestDatabase(context).speedTestDAO().getAllWithSSIDInTimeIntervalUserId(SSID, startTime, endTime, userId, requestLimit);
        } else if (userId != null && SSID == null && connectionType != null && symbol == null && startTime != null && endTime != null) {
            // User ID, Connection Type and startTime/endTime are set
            speedTestArrayList = database.getSpeedTestDatabase(context).speedTestDAO().getAllWithConnectionTypeInTimeIntervalUserId(connectionType, startTime, endTime, userId, requestLimit);
        } else if (userId != null && SSID == null && connectionType == null && symbol != null && startTime != null && endTime != null) {
            // User ID, Symbol and startTime/endTime are set
            speedTestArrayList = database.getSpeedTestDatabase(context).speedTestDAO().getAllWithSymbolInTimeIntervalUserId(symbol, startTime, endTime, userId, requestLimit);
        } else {
            // Get all results up to limit
            speedTestArrayList = database.getSpeedTestDatabase(context).speedTestDAO().getAll(requestLimit);
        }

        // getCountSpeedTestHistory treats a null result as zero.
        return speedTestArrayList;
    }
    /**
     * Counts by fetching the list, so the count is capped at 500, and the call also runs the
     * conversion and may start a sync; the refresh throttle is not reset.
     */
    public int getCountSpeedTestHistory(Context context, String SSID, String connectionType, String symbol, Long startTime, Long endTime) {
        List<SpeedTest> speedTestArrayList = getSpeedTestHistory(context, SSID, connectionType, symbol, startTime, endTime, false);

        return speedTestArrayList != null ? speedTestArrayList.size() : 0;
    }
    /**
     * Creates a local row from one server test object, whose keys are lowercase. Each field has
     * its own try, so a field of the wrong type is skipped and the rest still load.
     */
    static void insertTestFromJson(Context context, JSONObject jsonObject) {
        SpeedTest speedTest = new SpeedTest();
        try {
            if (!jsonObject.isNull("ssid"))
                speedTest.setSSID(jsonObject.getString("ssid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (!jsonObject.isNull("bssid"))
                speedTest.setBSSID(jsonObject.getString("bssid"));
        }  catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (!jsonObject.isNull("ping"))
                speedTest.setPing(jsonObject.getDouble("ping"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (!jsonObject.isNull("download"))
                speedTest.setDownload(jsonObject.getDouble("download"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (!jsonObject.isNull("upload"))
                speedTest.setUpload(jsonObject.getDouble("upload"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (!jsonObject.isNull("downloadHistogram")) {
                // The JSON array is turned back into text and parsed by Gson into a list of
                // floats.
                speedTest.setDownloadHistogram(gson.fromJson(jsonObject.getJSONArray("downloadHistogram").toString(), new TypeToken<ArrayList<Float>>(){}.getType()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (!jsonObject.isNull("uploadHistogram")) {
                speedTest.setUploadHistogram(gson.fromJson(jsonObject.getJSONArray("uploadHistogram").toString(), new TypeToken<ArrayList<Float>>(){}.getType()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (!jsonObject.isNull("downloadedData"))
                speedTest.setDownloadedData(jsonObject.getInt("downloadedData"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (!jsonObject.isNull("uploadedData"))
                speedTest.setUploadedData(jsonObject.getInt("uploadedData"));
        }  catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (!jsonObject.isNull("ip"))
                speedTest.setIp(jsonObject.getString("ip"));
        }  catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (!jsonObject.isNull("ipType"))
                speedTest.setIpType(jsonObject.getString("ipType"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (!jsonObject.isNull("internalIp"))
                speedTest.setInternalIp(jsonObject.getString("internalIp"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Server names map to display names ignoring case: "wifi" to "WiFi", "cell" to
            // "Cellular", "ethernet" to "Ethernet"; any other value leaves the connection type
            // unset.
            if (!jsonObject.isNull("connectionType")) {
                // Rename connection type based on what it is
                if (jsonObject.getString("connectionType").equalsIgnoreCase("wifi"))
                    speedTest.setConnectionType("WiFi");
                else if (jsonObject.getString("connectionType").equalsIgnoreCase("cell"))
                    speedTest.setConnectionType("Cellular");
                else if (jsonObject.getString("connectionType").equalsIgnoreCase("ethernet"))
                    speedTest.setConnectionType("Ethernet");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (!jsonObject.isNull("connectionSub"))
                speedTest.setConnectionSub(jsonObject.getString("connectionSub"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (!jsonObject.isNull("signalStrength"))
                speedTest.setSignalStrength(jsonObject.getInt("signalStrength"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (!jsonObject.isNull("encryptionType"))
                speedTest.setEncryptionType(jsonObject.getString("encryptionType"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (!jsonObject.isNull("carrier"))
                speedTest.setCarrier(jsonObject.getString("carrier"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (!jsonObject.isNull("latitude"))
                speedTest.setLatitude(jsonObject.getDouble("latitude"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (!jsonObject.isNull("longitude"))
                speedTest.setLongitude(jsonObject.getDouble("longitude"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (!jsonObject.isNull("comment"))
                speedTest.setComment(jsonObject.getString("comment"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (!jsonObject.isNull("device"))
                speedTest.setDevice(jsonObject.getString("device"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (!jsonObject.isNull("os"))
                speedTest.setOs(jsonObject.getString("os"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (!jsonObject.isNull("osVersion"))
                speedTest.setOsVersion(jsonObject.getString("osVersion"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (!jsonObject.isNull("version")) {
                speedTest.setVersion(jsonObject.getString("version"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (!jsonObject.isNull("id")) {
                // Storing the server id here is what lets the next sync find this row through
                // getWithDBId instead of inserting it again.
                speedTest.setDatabaseId(jsonObject.getInt("id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (!jsonObject.isNull("provider")) {
                speedTest.setProvider(jsonObject.getString("provider"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The owner is the currently signed-in user, not a value taken from the response.
        speedTest.setUserId(User.getUserId(context));
        try {
            if (!jsonObject.isNull("testDate")) {
                // The Z in the pattern is matched as literal text, so the zone is set to GMT
                // explicitly; without that the time would be read in the device's own zone.
                DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                speedTest.setTestDate(simpleDateFormat.parse(jsonObject.getString("testDate")));
            } else {
                // A test with no date is stamped with the time of insertion; a date that fails to
                // parse leaves the date unset instead.
                speedTest.setTestDateInMillis(System.currentTimeMillis());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Update local database
        DatabaseSingleton.getInstance().getSpeedTestDatabase(context).speedTestDAO().insert(speedTest);
    }
}
