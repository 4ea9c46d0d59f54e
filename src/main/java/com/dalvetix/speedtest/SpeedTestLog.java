/*
 * Turns speed-test outcomes into JSON objects and appends each one to a JSON array file through
 * JsonArrayToFile. addTestResult is the entry point. It returns early unless logging is requested
 * and the app identifier matches a fixed value. It then builds the actual-connection object with
 * getConnectionObject, either from a result map or from live network and location data, and passes
 * everything to addSpeedTest, which writes the entry.
 */
package com.dalvetix.speedtest;

import android.content.Context;
import android.location.Location;

import com.dalvetix.locationservices.GetLastKnownLocationWaitForResult;
import com.dalvetix.support.JsonArrayToFile;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeedTestLog {

    /**
     * Name of the file that every entry is appended to.
     */
    String fileName = "SpeedcheckLog.json";

    private void appendToJsonFile(Context context, JSONObject jsonObject){
        JsonArrayToFile jsonArrayToFile = new JsonArrayToFile();
        jsonArrayToFile.addJsonObjectToJSONArrayFile(context,fileName,jsonObject);
    }

    public void addSpeedTest(Context context,
                             long timestampInMillis,
                             boolean successful,
                             Boolean connection,
                             Object testType,
                             JSONObject intendedConnection,
                             JSONObject actualConnection,
                             Integer ping,
                             Float download,
                             Float upload,
                             String failureReason){

        // timeInMillis and successful are always written; every other key appears only when its
        // argument is non-null, so readers must treat a missing key as unknown.
        JSONObject jsonMessage = new JSONObject();
        try {
            jsonMessage.put("timeInMillis", timestampInMillis);
            jsonMessage.put("successful", successful);
            if (connection!=null) {
                jsonMessage.put("internetConnection", connection);
            }
            if (testType!=null) {
                jsonMessage.put("testType", testType);
            }
            if (intendedConnection!=null) {
                jsonMessage.put("intendedConnection", intendedConnection);
            }
            if (actualConnection!=null) {
                jsonMessage.put("actualConnection", actualConnection);
            }
            if (ping!=null) {
                jsonMessage.put("ping", ping);
            }
            if (download!=null) {
                jsonMessage.put("download", download);
            }
            if (upload!=null) {
                jsonMessage.put("upload", upload);
            }
            if (failureReason!=null) {
                jsonMessage.put("failureReason", failureReason);
            }

            // The entry is appended only after every put has succeeded; a JSONException, for
            // example from a NaN download value, is printed and the entry is dropped.
            appendToJsonFile(context,jsonMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an object holding only the non-null arguments, which may be empty; if a put fails,
     * the partly filled object is still returned.
     */
    public JSONObject getConnectionObject(Object type, Object sub, Object ssid, Object bssid, Object strength, Object latitude, Object longitude){
        JSONObject connectionObject = new JSONObject();
        try {
            if (type!=null){
                connectionObject.put("connectionType",type);
            }
            if (sub!=null){
                connectionObject.put("connectionSub",sub);
            }
            if (ssid!=null){
                connectionObject.put("ssid",ssid);
            }
            if (bssid!=null){
                connectionObject.put("bssid",bssid);
            }
            if (strength!=null){
                connectionObject.put("signalStrength",strength);
            }
            if (latitude!=null){
                connectionObject.put("latitude",latitude);
            }
            if (longitude!=null){
                connectionObject.put("longitude",longitude);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return connectionObject;
    }

    public void addTestResult(Context context, boolean log, String testType, JSONObject intendedConnection, HashMap<String,Object> downloadMap, boolean locationEnabled, boolean successful, boolean internetConnectivityCheck, String exceptionString, Location location){
        Identifier identifier = new Identifier();
        String appId = identifier.appIdentifier(context);
        // The identifier is compared case-insensitively, and a null identifier also skips logging.
        if (!log || (appId == null) || !appId.equalsIgnoreCase("a-scp-1")){ return; }

        // Create log parameters
        JSONObject actualConnection;
        Integer connectionPing = null;
        Float connectionDown = null;
        Float connectionUp = null;

        String connectionTestType = null;

        if (downloadMap !=null){
            // The map must hold Numbers for Ping, Download and Upload and a String for TestType,
            // or the casts below throw; ping is truncated, e.g. 23.7 becomes 23.
            actualConnection = getConnectionObject(downloadMap.get("Connection"), downloadMap.get("ConnectionSub"), downloadMap.get("SSID"), downloadMap.get("BSSID"), downloadMap.get("SignalStrength"), downloadMap.get("latitude"), downloadMap.get("longitude"));
            if (downloadMap.get("Ping")!=null){
                connectionPing = ((Number) downloadMap.get("Ping")).intValue();
            }
            if (downloadMap.get("Download")!=null){
                connectionDown = ((Number) downloadMap.get("Download")).floatValue();
            }
            if (downloadMap.get("Upload")!=null){
                connectionUp = ((Number) downloadMap.get("Upload")).floatValue();
            }
            // A TestType in the map overrides the testType argument.
            if (downloadMap.get("TestType")!=null){
                connectionTestType = (String) downloadMap.get("TestType");
            }else {
                connectionTestType = testType;
            }
        }else{
            // Without a result map, connection details come from the current network state
            // instead.
            NetworkInformation networkInformation = new NetworkInformation(context);
            HashMap<String, Object> connectionMap = networkInformation.getConnectionType();

            Double latitude = null;
            Double longitude = null;

            // The passed location takes priority; coordinates stay null when neither it nor the
            // last-known lookup yields one, and getConnectionObject then leaves them out.
            if (location!=null){
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }else{
                // Fall back to the last known location
                GetLastKnownLocationWaitForResult getLastKnownLocationWaitForResult = new GetLastKnownLocationWaitForResult();
                Location lastKnownLocation = getLastKnownLocationWaitForResult.GetLastKnownLocationWaitForResult(context, false);
                if (lastKnownLocation != null){
                    latitude = lastKnownLocation.getLatitude();
                    longitude = lastKnownLocation.getLongitude();
                }
            }

            actualConnection = getConnectionObject(connectionMap.get("Connection"), connectionMap.get("ConnectionSub"), networkInformation.getCurrentSSID(), networkInformation.getCurrentBSSID(), connectionMap.get("SignalStrength"), latitude, longitude);
            connectionTestType = testType;
        }

        // The entry is stamped with the logging time, not the test time; internetConnection and
        // failureReason are passed as null, so this path never writes those keys.
        long currentTime = System.currentTimeMillis();
        addSpeedTest(context,
                currentTime,
                successful,
                null,
                connectionTestType,
                intendedConnection,
                actualConnection,
                connectionPing,
                connectionDown,
                connectionUp,
                null
        );
    }
}
