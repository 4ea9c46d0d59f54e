/*
 * Keeps a per-network history of speed tests in SharedPreferences and answers questions about it.
 * It uses two stores: "SpeedTestStatistics" for broadcast SSIDs and "HSpeedTestStatistics", which
 * receives every test added through addSpeedTest. Each store maps an SSID to a JSON array of
 * records holding an averaged position (lat, lon), the last successful test time (last), the count
 * of successful tests (tests), an optional testNetwork flag and the BSSIDs seen. saveTestRecord
 * matches a record first by BSSID, then by distance, and otherwise appends a new one. Queries
 * combine the matched record with counters from NetworkInformation, and findRecord itself may
 * write, so lookups can change stored data.
 */
package com.dalvetix.speedtest;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvetix.locationservices.Distance;
import com.dalvetix.support.CleanString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeedTestStatistics {

    /**
     * A stored position matches when its distance from the given coordinates is strictly below
     * this value; being static, it is shared by all instances.
     */
    static int maxDistanceInM = 2000;

    private double runningAverage(Context context, int numberOfTests, double previousAverage, double newRecord){
        // Mean after adding one sample to numberOfTests earlier ones; for example 3 tests
        // averaging 10 plus a new 14 give (30 + 14) / 4 = 11.
        return (numberOfTests * previousAverage + newRecord)/(double)(numberOfTests+1);
    }

    /**
     * Returns the later of NetworkInformation's stored time and the matched record's last, e.g.
     * 5000 and 8000 give 8000. Without a match it returns -1 when records exist but no position
     * was given, since only a position could pick the right record, and otherwise the stored time
     * raised to 0 when not positive.
     */
    private long computeLastTested(Context context, String ssid, String bssid, Double latitude, Double longitude, boolean visibleNetwork) throws JSONException {

        long lastTestedMillis;
        if (visibleNetwork){
            lastTestedMillis = new NetworkInformation(context).lastTestedInMillis(ssid);
        }else{
            lastTestedMillis = new NetworkInformation(context).lastHiddenTestedInMillis(ssid);
        }

        // Look for matching records on this device. BSSID or nearby location
        JSONObject record = findRecord(context, ssid, bssid, latitude, longitude, visibleNetwork);
        if ((record != null) && (record.has("last"))) {
            // Return whichever is more recent
            if (lastTestedMillis > record.getLong("last")){
                return lastTestedMillis;
            }else{
                return record.getLong("last");
            }
        } else {
            // No Record, have there been any tests on this ssid? If so require location data to determine lastTestedTimeInMillis
            // Otherwise return that it hasn't been tested before (lastTestedTimeInMillis shared preferences)
            if (hasRecords(context, ssid, visibleNetwork) && (latitude == null || longitude == null)){
                // There are records but no location data
                lastTestedMillis = -1;
            }else if (lastTestedMillis <= 0){
                lastTestedMillis = 0;
            }
        }
        return lastTestedMillis;
    }

    /**
     * Returns null when nothing is stored for the SSID; stored text that is not a JSON array
     * throws JSONException.
     */
    private JSONArray loadTestsArray(Context context, String ssid, boolean visibleNetwork) throws JSONException {
        SharedPreferences sharedPreferences;
        if (visibleNetwork){
            sharedPreferences = context.getSharedPreferences("SpeedTestStatistics", Context.MODE_PRIVATE);
        }else{
            sharedPreferences = context.getSharedPreferences("HSpeedTestStatistics", Context.MODE_PRIVATE);
        }
        // Keyed by the SSID as passed in, while setTestFinished receives a form with path
        // separators removed.
        String saveData = sharedPreferences.getString(ssid,null);

        JSONArray testsArray = null;

        if (saveData != null) {
            testsArray = new JSONArray(saveData);
        }

        return testsArray;
    }

    /**
     * With a null record a new one is built from the arguments; otherwise the given record is
     * changed in place and returned. Failed tests never advance last or tests but can still add a
     * position and a BSSID.
     */
    private JSONObject updateRecord(Context context, JSONObject record, String bssid, Double latitude, Double longitude, boolean success, Boolean testNetwork) throws JSONException {

        if (record==null){
            record = new JSONObject();

            if (latitude!=null){
                record.put("lat",latitude);
            }                        
            if (longitude!=null){
                record.put("lon",longitude);
            }

            if (success) {
                long currentTimeMillis = System.currentTimeMillis();
                record.put("last", currentTimeMillis);

            }else{
                // A record first created by a failed test has last 0 and tests 0.
                record.put("last", 0);
            }

            if (success){
                record.put("tests", 1);
            }else{
                record.put("tests", 0);
            }

            if (testNetwork != null) {
                record.put("testNetwork", testNetwork);
            }

            JSONArray BSSIDs = new JSONArray();
            BSSIDs.put(bssid);
            record.put("BSSIDs",BSSIDs);

        }else{

            // tests counts successes only and serves as the weight of the existing average below.
            int numberOfTests = record.getInt("tests");

            // Record exists, need to add results to record
            if (record.has("lat") && record.has("lon") && latitude!=null && longitude!=null){

                // Update the lat and lon calculations
                if (success) {

                    Double previousLatitude = record.getDouble("lat");
                    Double previousLongitude = record.getDouble("lon");

                    // Example: a record created by a failed test with a position has tests 0, so
                    // the first success gives (0 * old + new) / 1, which replaces the position
                    // outright.
                    double newLatitude = runningAverage(context, numberOfTests, previousLatitude, latitude);
                    double newLongitude = runningAverage(context, numberOfTests, previousLongitude, longitude);

                    record.put("lat", newLatitude);
                    record.put("lon", newLongitude);

                }
                
            }else{
                
                // When the record lacks a full position, the given one is stored whether or not
                // the test succeeded.
                if (latitude!=null && longitude!=null){
                    record.put("lat",latitude);
                    record.put("lon",longitude);
                }
            }

            // Only update time if test successful
            if (success) {
                long currentTimeMillis = System.currentTimeMillis();
                record.put("last", currentTimeMillis);
            }

            // Increment the number of tests
            if (success) {
                record.put("tests", numberOfTests+1);
            }

            if (testNetwork != null) {
                record.put("testNetwork", testNetwork);
            }

            JSONArray BSSIDs = record.getJSONArray("BSSIDs");
            boolean found = false;
            // Compared case-insensitively, so a BSSID that differs only in case is stored once.
            for (int i = 0 ; i<BSSIDs.length() ; i++){
                if (BSSIDs.getString(i).equalsIgnoreCase(bssid)){
                    found = true;
                }
            }
            if (!found){
                BSSIDs.put(bssid);
                record.put("BSSIDs",BSSIDs);
            }

        }
        return record;
    }

    /**
     * Loads, matches, updates and saves in one pass; the whole array is always written back under
     * the SSID key.
     */
    private void saveTestRecord(Context context, String ssid, String bssid, Double latitude, Double longitude, boolean visibleSSID, boolean success, Boolean testNetwork) throws JSONException {

        JSONArray testsArray;

        testsArray = loadTestsArray(context,ssid,visibleSSID);

        // Only successful tests in the broadcast store update NetworkInformation's finished-test
        // record.
        if (visibleSSID && success){
            // Update last tested in millis
            new NetworkInformation(context).setTestFinished(new CleanString().stringWithoutPathSeperators(ssid));
        }

        // If no record, overwrite
        if (testsArray == null){
            // Not created yet
            testsArray = new JSONArray();
        }else{
            // Exists, need to add results to dictionary
            // Match on bssid, then on location
            JSONObject record = null;
            JSONObject matchRecord = null;
            int matchIndex = 0;
            // Match on bssid
            for (int i = 0 ; i<testsArray.length() ; i++){
                JSONObject savedRecord = testsArray.getJSONObject(i);
                JSONArray BSSIDs = savedRecord.getJSONArray("BSSIDs");
                for (int j = 0 ; j<BSSIDs.length() ; j++){
                    if (BSSIDs.getString(j).equalsIgnoreCase(bssid)){
                        matchRecord = savedRecord;
                        matchIndex = i;
                    }
                }
            }
            // Distance matching runs only when no BSSID matched and both coordinates are present;
            // again the last record within range wins.
            if (matchRecord == null && latitude!=null && longitude!=null) {
                // Match on distance
                Distance distance = new Distance();
                for (int i = 0; i < testsArray.length(); i++) {
                    JSONObject savedRecord = testsArray.getJSONObject(i);
                    // Match on location
                    if (savedRecord.has("lat") && savedRecord.has("lon")) {
                        double distanceInM = distance.distanceInM(savedRecord.getDouble("lat"), savedRecord.getDouble("lon"), latitude, longitude);
                        if (distanceInM < maxDistanceInM) {
                            matchRecord = savedRecord;
                            matchIndex = i;
                        }
                    }
                }
            }
            
            if (matchRecord != null){
                // Add result to json array for that record
                
                // Delete record from list
                JSONArray niewTestsArray = new JSONArray();
                for (int i = 0 ; i < testsArray.length() ; i++){
                    if (i!=matchIndex) {
                        niewTestsArray.put(testsArray.get(i));
                    }
                }
                testsArray = niewTestsArray;
                
                record = matchRecord;
                
                record = updateRecord(context, record, bssid, latitude, longitude, success, testNetwork);
                
                // Add the updated record
                testsArray.put(record);
                
                // Returns early so that the new-record path below is not taken as well.
                saveTestsArray(context,ssid,testsArray, visibleSSID);
                return;
            }
        }

        // Reached when the array is new or nothing matched.
        JSONObject record = null;
        // Record doesn't exist, need to add result.
        record = updateRecord(context, record, bssid, latitude, longitude, success, testNetwork);
        testsArray.put(record);

        saveTestsArray(context,ssid,testsArray, visibleSSID);

    }

    private void saveTestsArray(Context context, String ssid, JSONArray testsArray, boolean visibleSSID){
        SharedPreferences sharedPreferences;
        if (visibleSSID){
            sharedPreferences = context.getSharedPreferences("SpeedTestStatistics", Context.MODE_PRIVATE);
        }else{
            sharedPreferences = context.getSharedPreferences("HSpeedTestStatistics", Context.MODE_PRIVATE);
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following load already sees the new array.
        sharedPreferences.edit().putString(ssid,testsArray.toString()).apply();
    }

    /**
     * Adds the matched record's tests to NetworkInformation's count, e.g. 2 stored plus 3 in the
     * record gives 5. Without a match it returns -1 when records exist but no position was given,
     * and the stored count otherwise.
     */
    private int computeNumberOfTests(Context context, String ssid, String bssid, Double latitude, Double longitude, boolean visibleSSID) throws JSONException {

        int numberOfTests;
        if (visibleSSID){
            numberOfTests = new NetworkInformation(context).numberOfTests(ssid);
        }else{
            numberOfTests = new NetworkInformation(context).numberOfHiddenTests(ssid);
        }

        // Look for matching records on this device. BSSID or nearby location
        JSONObject record = findRecord(context, ssid, bssid, latitude, longitude, visibleSSID);
        if ((record != null) && (record.has("tests"))) {
            numberOfTests = numberOfTests + record.getInt("tests");
        } else {
            // No Record, has there been a test on this ssid before? If so require location data to determine numberOfTests
            // Otherwise return the stored number of tests
            if (hasRecords(context, ssid, visibleSSID) && (latitude == null || longitude == null)) {
                // There are records but no location data
                numberOfTests = -1;
            }
        }
        return numberOfTests;

    }

    /**
     * True even when the stored array is empty.
     */
    private boolean hasRecords(Context context, String ssid, boolean visibleSSID) throws JSONException {

        JSONArray testRecords = loadTestsArray(context, ssid, visibleSSID);
        return (testRecords != null);

    }

    /**
     * Matches by BSSID first, with the last match winning, then by distance when a position is
     * given. Either kind of match calls saveTestRecord with a failed result, which rewrites the
     * stored record and moves it to the end of the array; the object returned is the copy loaded
     * before that write.
     */
    private JSONObject findRecord(Context context, String ssid,
                                  String bssid, Double latitude, Double longitude,
                                  boolean visibleSSID) throws JSONException {
        JSONArray testsArray = loadTestsArray(context, ssid, visibleSSID);
        JSONObject record = null;

        if (testsArray != null){
            JSONObject matchRecord = null;
            for (int i = 0;i<testsArray.length();i++){
                JSONObject savedRecord = testsArray.getJSONObject(i);
                JSONArray BSSIDs = savedRecord.getJSONArray("BSSIDs");
                for (int j = 0 ; j<BSSIDs.length() ; j++){
                    if (BSSIDs.getString(j).equalsIgnoreCase(bssid)){
                        if (latitude != null && longitude != null) {
                            if (savedRecord.has("lat") || savedRecord.has("lon")) {
                                // Store the current location with the matching record
                                saveTestRecord(context, ssid, bssid, latitude, longitude, visibleSSID, false,null);
                            }
                        }
                        matchRecord = savedRecord;
                    }
                }
            }
            if (matchRecord == null && latitude != null && longitude != null) {
                // BSSID not found, match based on distance
                Distance distance = new Distance();
                for (int i = 0; i < testsArray.length(); i++) {
                    JSONObject savedRecord = testsArray.getJSONObject(i);
                    // Match on location
                    if (savedRecord.has("lat") && savedRecord.has("lon")) {
                        double distanceInM = distance.distanceInM(savedRecord.getDouble("lat"), savedRecord.getDouble("lon"), latitude, longitude);
                        // A save runs for every record within range, not only the one finally
                        // returned.
                        if (distanceInM < maxDistanceInM) {
                            // Add this bssid to the nearby record
                            saveTestRecord(context, ssid, bssid, latitude, longitude, visibleSSID, false, null);
                            matchRecord = savedRecord;
                        }
                    }
                }
            }
            if (matchRecord != null){
                // Found
                record = matchRecord;
            }
        }
        
        return record;
    }

    /**
     * Every test goes into the hidden-SSID store, and broadcast SSIDs are also written to the
     * visible store; a JSONException is rethrown as NullPointerException.
     */
    public void addSpeedTest(Context context,
                             String ssid,
                             String bssid,
                             Double latitude,
                             Double longitude,
                             boolean ssidBroadcasted,
                             boolean success,
                             Boolean testNetwork){
        try {
            saveTestRecord(context, ssid, bssid, latitude, longitude, false, success, testNetwork);
            if (ssidBroadcasted){
                saveTestRecord(context, ssid, bssid, latitude, longitude, true, success, testNetwork);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new NullPointerException();
        }
    }

    /**
     * Can write stored data through findRecord; a JSONException is reported as no match.
     */
    public boolean hasMatch(Context context,
                            String ssid,
                            String bssid,
                            Double latitude,
                            Double longitude,
                            boolean broadcastedSSID){
        try {
            if (findRecord(context,ssid,bssid,latitude,longitude,broadcastedSSID) != null){
                return true;
            }else{
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Keeps computeLastTested's meaning of -1 and 0; JSON errors reach the caller as
     * NullPointerException.
     */
    public long lastTested(Context context,
                           String ssid,
                           String bssid,
                           Double latitude,
                           Double longitude,
                           boolean broadcastedSSID){
        try {
            return computeLastTested(context, ssid, bssid, latitude, longitude, broadcastedSSID);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new NullPointerException();
        }
    }

    /**
     * Keeps computeNumberOfTests's -1 result; JSON errors reach the caller as
     * NullPointerException.
     */
    public int numberOfTests(Context context,
                             String ssid,
                             String bssid,
                             Double latitude,
                             Double longitude,
                             boolean broadcastedSSID){
        try {
            return computeNumberOfTests(context, ssid, bssid, latitude, longitude, broadcastedSSID);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new NullPointerException();
        }
    }

    /**
     * True when NetworkInformation reports an earlier test or any record array is stored for the
     * SSID; stored data that cannot be read is logged and counts as none.
     */
    public boolean ssidTestedCombined(Context context,
                                      String ssid,
                                      boolean broadcastedSSID){
        boolean hasBeenTestedBefore = false;
        if (broadcastedSSID){
            hasBeenTestedBefore = new NetworkInformation(context).networkTestedBefore(ssid);
        }else{
            hasBeenTestedBefore = new NetworkInformation(context).networkHiddenTestedBefore(ssid);
        }
        if (hasBeenTestedBefore){return true;}

        JSONArray testRecords = null;

        try {
            testRecords = loadTestsArray(context, ssid, broadcastedSSID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (testRecords != null){
            return true;
        }

        return false;
    }

    /**
     * Three outcomes: false when NetworkInformation says the SSID is not a test network, the
     * matched record's testNetwork flag when it has one, and null when there is no match, no flag
     * or a JSON error.
     */
    public Boolean testWiFiNetwork(Context context,
                                       String ssid,
                                       String bssid,
                                       Double latitude,
                                       Double longitude,
                                       boolean broadcastedSSID) {

        Boolean testWiFiNetwork = null;

        if (new NetworkInformation(context).testNetwork(ssid)) {
            // Look through local records, select records that match bssid or lat/lon
            // check if those are marked for test network

            try {
                JSONObject record = findRecord(context, ssid, bssid, latitude, longitude, broadcastedSSID);
                if ((record != null) && (record.has("testNetwork"))) {
                    testWiFiNetwork = record.getBoolean("testNetwork");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }else{
            testWiFiNetwork = false;
        }

        return testWiFiNetwork;
    }
}
