/*
 * Sends test results to a remote API and keeps local copies. saveIPTestLocaly adds IP tests to a
 * Gson-serialized list in the "IPTestLocalStore" preferences. saveAllLocalIPTestsToServer uploads
 * that list as one batch, at most once every ten minutes, and clears it only after the server
 * reports success. saveSpeedTest maps a speed test's keys to the API's field names and posts it.
 * When asked to broadcast, it also records the test in history, increments a success counter and
 * broadcasts it. addSpeedSpot posts spot data on a new thread. All broadcasts go through
 * LocalBroadcastManager with the action "SaveToServer".
 */
package com.dalvetix.speedtest;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvetix.support.ServerRequests;
import com.dalvetix.support.User;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class SaveTestsToServer {


    Gson gson = new Gson();
    private Context context;

    public SaveTestsToServer(Context context) {
        this.context = context;
    }

    /**
     * Returns an empty list when nothing is stored. Because Gson reads numbers into Object values
     * as Double, numeric entries come back as Double.
     */
    private ArrayList<HashMap<String, Object>> loadLocalIPTests() {
        SharedPreferences statisticsSharedPreferences = context.getSharedPreferences("IPTestLocalStore", Context.MODE_PRIVATE);
        String loadIPTestLocally = statisticsSharedPreferences.getString("IPTests", null);
        ArrayList<HashMap<String, Object>> listIPStatistics = new ArrayList<>();
        if (loadIPTestLocally != null) {
            // The anonymous TypeToken subclass keeps the generic list type available at runtime,
            // so Gson builds HashMaps instead of its own map type.
            Type type = new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType();
            listIPStatistics = gson.fromJson(loadIPTestLocally, type);
        }
        return listIPStatistics;
    }

    /**
     * Maps a stored IP test to the API's field names, for example "IPType" to "type" and
     * "Altitude" to "height". It always adds osType, and it adds deviceId when a UUID is stored in
     * "Statistics". It returns null when the test has no "IP", and callers skip such tests.
     */
    private JSONObject toIpJson(HashMap<String, Object> test) {
        HashMap<String, Object> params = new HashMap<>();
        if (test.get("IP") != null) {
            if (test.get("AppType") != null) {
                params.put("app", test.get("AppType"));
            }

            if (test.get("Connection") != null) {
                params.put("connectionType", test.get("Connection"));
            }

            if (test.get("ConnectionSub") != null) {
                params.put("connectionSub", test.get("ConnectionSub"));
            }

            if (test.get("Carrier") != null) {
                params.put("carrier", test.get("Carrier"));
            }

            if (test.get("IP") != null) {
                params.put("IP", test.get("IP"));
            }

            if (test.get("IPType") != null) {
                params.put("type", test.get("IPType"));
            }

            if (test.get("SSID") != null) {
                params.put("ssid", test.get("SSID"));
            }

            if (test.get("BSSID") != null) {
                params.put("bssid", test.get("BSSID"));
            }


            if (test.get("InternalIP") != null) {

                params.put("internalIP", test.get("InternalIP"));
            }

            if (test.get("Latitude") != null) {

                params.put("latitude", test.get("Latitude"));
            }

            if (test.get("Longitude") != null) {
                params.put("longitude", test.get("Longitude"));
            }

            if (test.get("Accuracy") != null) {
                params.put("accuracy", test.get("Accuracy"));
            }

            if (test.get("Altitude") != null) {
                params.put("height", test.get("Altitude"));
            }

            if (test.get("ISOTestDate") != null) {
                params.put("date", test.get("ISOTestDate"));
            }

            if (test.get("Device") != null) {
                params.put("device", test.get("Device"));
            }
            if (test.get("Android") != null) {
                params.put("os", test.get("Android"));
            }

            params.put("osType", "Android");

            if (context.getSharedPreferences("Statistics", Context.MODE_PRIVATE).getString("UUID", null) != null) {
                params.put("deviceId", context.getSharedPreferences("Statistics", Context.MODE_PRIVATE).getString("UUID", null));
            }

            if (test.get("adId") != null) {
                params.put("adId", test.get("adId"));
            }

            if (test.get("version") != null) {
                params.put("version", test.get("version"));
            }

            return new JSONObject(params);
        } else {
            return null;
        }
    }

    /**
     * clear() removes every key in "IPTestLocalStore", not just "IPTests".
     */
    private void clearLocalIPTests() {
        SharedPreferences statisticsSharedPreferences = context.getSharedPreferences("IPTestLocalStore", Context.MODE_PRIVATE);
        statisticsSharedPreferences.edit().clear().apply();
    }

    private void broadcastSaved(HashMap<String, Object> speedTestSaved) {
        Intent intent = new Intent("SaveToServer");
        // The whole map is attached as a Serializable extra under "SpeedTestSaved".
        intent.putExtra("SpeedTestSaved", speedTestSaved);
        // Sent through LocalBroadcastManager, so only receivers registered with it get the
        // broadcast.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private boolean shouldSaveToServer() {
        SharedPreferences saveInBackgroundPreferences = context.getSharedPreferences("IPLocationTests", Context.MODE_PRIVATE);
        long timeLastSaved = saveInBackgroundPreferences.getLong("LastSaveToServer", 0L);
        // True when more than 600000 ms (ten minutes) have passed since the last save. A missing
        // timestamp reads as 0, so the first check is always true.
        return System.currentTimeMillis() - timeLastSaved > 600000L;
    }

    /**
     * Receivers tell this event apart from broadcastSaved by its "SpeedSpotSaved" extra, since
     * both use the same action.
     */
    final void broadcastSpeedSpotSaved() {
        Intent intent = new Intent("SaveToServer");
        intent.putExtra("SpeedSpotSaved", "SpeedSpotSaved");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * A "Location" entry must be an android Location. An empty password is left out. userId,
     * testId, hotelId and provider are added only when they are available.
     */
    public void addSpeedSpot(final HashMap<String, Object> spot, final Integer testId) {
        HashMap<String, Object> params = new HashMap<>();

        if (spot.get("SpotId") != null)
            params.put("id", spot.get("SpotId"));
        if (spot.get("Name") != null)
            params.put("name", spot.get("Name"));
        if (spot.get("Venue") != null)
            params.put("venue", spot.get("Venue"));
        if (spot.get("FreeOrPaid") != null)
            params.put("cost", spot.get("FreeOrPaid"));
        if (spot.get("Security") != null)
            params.put("security", spot.get("Security"));
        if (spot.get("Location") != null) {
            Location location = (Location) spot.get("Location");
            params.put("latitude", location.getLatitude());
            params.put("longitude", location.getLongitude());
        }
        if (spot.get("Password") != null && !((String) spot.get("Password")).equalsIgnoreCase(""))
            params.put("password", spot.get("Password"));

        if (User.loggedIn(context)) {
            params.put("userId", User.getUserId(context));
        }
        if (testId != null) {
            params.put("testId", testId);
        }
        if (spot.get("HotelID") != null) {
            params.put("hotelId", spot.get("HotelID"));
        }

        String appIdentifier = new Identifier().appIdentifier(context);

        if (appIdentifier != null) {
            params.put("provider", appIdentifier);
        }

        final JSONObject jsonObjectSpot = new JSONObject(params);
        final String url = String.format(java.util.Locale.ENGLISH, "%s/spot", "https://api.netprobe.example");
        // The post runs on a new thread, so this method returns at once. The broadcast is sent
        // after the post whatever the response was.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                new ServerRequests().postJsonRequestWithResponse(url, 10000, jsonObjectSpot);
                broadcastSpeedSpotSaved();
            }
        });
        thread.start();
    }


    /**
     * Counts every queued test, including tests without "IP", which are never uploaded.
     */
    public int numberIPTestResults() {
        return loadLocalIPTests().size();
    }

    public void saveAllLocalIPTestsToServer() {
        if (shouldSaveToServer()) {
            SharedPreferences saveInBackgroundPreferences = context.getSharedPreferences("IPLocationTests", Context.MODE_PRIVATE);
            // The timestamp is written before the upload, so a failed upload still waits ten
            // minutes before the next try.
            saveInBackgroundPreferences.edit().putLong("LastSaveToServer", System.currentTimeMillis()).apply();

            ArrayList<HashMap<String, Object>> ipTests = loadLocalIPTests();
            JSONArray ipJsons = new JSONArray();
            for (HashMap<String, Object> ipTest : ipTests) {
                JSONObject toIpJson = toIpJson(ipTest);
                if (toIpJson != null) {
                    ipJsons.put(toIpJson);
                }
            }
            // If no queued test has an "IP", nothing is sent and the queue is not cleared.
            if (ipJsons.length() > 0) {
                String url = String.format(java.util.Locale.ENGLISH, "%s/ip", "https://api.netprobe.example");
                boolean serverHasSaved = new ServerRequests().sendJSONArryViaPostForIPServer(url, ipJsons, 10000);
                // The queue is cleared only when the server confirms the save, so tests stay
                // queued after a failed upload.
                if (serverHasSaved) {
                    clearLocalIPTests();
                }
            }
        }
    }

    /**
     * Appends to the stored list by reading it, adding the test and writing it back. apply()
     * writes the preferences asynchronously.
     */
    public void saveIPTestLocaly(HashMap<String, Object> ipStatistics) {
        ArrayList<HashMap<String, Object>> list = loadLocalIPTests();
        list.add(ipStatistics);
        String json = gson.toJson(list);

        SharedPreferences saveInBackgroundPreferences = context.getSharedPreferences("IPTestLocalStore", Context.MODE_PRIVATE);
        saveInBackgroundPreferences.edit().putString("IPTests", json).apply();
    }


    /**
     * Nothing happens unless "Ping", "Download" and "Upload" are all set. The request is made on
     * the calling thread, and its response is used afterwards. The method also adds keys to
     * speedTest itself, so the copy stored in history carries them too.
     */
    public void saveSpeedTest(HashMap<String, Object> speedTest, boolean shouldBroadcast) {
        HashMap<String, Object> params = new HashMap<>();
        if (speedTest.get("Ping") != null && speedTest.get("Download") != null && speedTest.get("Upload") != null) {
            String appIdentifier = new Identifier().appIdentifier(context);

            if (appIdentifier != null) {
                params.put("provider", appIdentifier);
                speedTest.put("provider", appIdentifier);
            }

            if (speedTest.get("TestType") != null) {
                params.put("testType", speedTest.get("TestType"));
            }

            if (speedTest.get("ConnectionSub") != null) {
                params.put("connectionSub", speedTest.get("ConnectionSub"));
            }

            if (speedTest.get("SignalStrength") != null) {
                params.put("signalStrength", speedTest.get("SignalStrength"));
            }

            // The connection type is normalized. "Cellular" or "cell" becomes "cell", "WiFi"
            // becomes "wifi" and "Ethernet" becomes "ethernet", each compared case-insensitively.
            // Any other value, for example "VPN", is sent as given, together with every network
            // field present.
            if (speedTest.get("Connection") != null && (((String) speedTest.get("Connection")).equalsIgnoreCase("Cellular") || ((String) speedTest.get("Connection")).equalsIgnoreCase("cell"))) {
                params.put("connectionType", "cell");
                if (speedTest.get("InternalIP") != null) {
                    params.put("internalIp", speedTest.get("InternalIP"));
                }
            } else if (speedTest.get("Connection") != null && ((String) speedTest.get("Connection")).equalsIgnoreCase("WiFi")) {
                params.put("connectionType", "wifi");
                if (speedTest.get("SSID") != null) {
                    params.put("ssid", speedTest.get("SSID"));
                    // A check ID is sent only when HotelIds returns one for this SSID.
                    Integer lastSavedCheckId = new HotelIds().lastCheckId(context, (String) speedTest.get("SSID"));
                    if (lastSavedCheckId != null) {
                        params.put("wificheckId", lastSavedCheckId);
                    }
                }
                if (speedTest.get("InternalIP") != null) {
                    params.put("internalIp", speedTest.get("InternalIP"));
                }
                if (speedTest.get("BSSID") != null) {
                    params.put("bssid", speedTest.get("BSSID"));
                }
                if (speedTest.get("EncryptionType") != null) {
                    params.put("encryptionType", speedTest.get("EncryptionType"));
                }
            } else if (speedTest.get("Connection") != null && ((String) speedTest.get("Connection")).equalsIgnoreCase("Ethernet")) {
                params.put("connectionType", "ethernet");
                if (speedTest.get("InternalIP") != null) {
                    params.put("internalIp", speedTest.get("InternalIP"));
                }
                if (speedTest.get("BSSID") != null) {
                    params.put("bssid", speedTest.get("BSSID"));
                }
            } else {
                if (speedTest.get("InternalIP") != null) {
                    params.put("internalIp", speedTest.get("InternalIP"));
                }
                if (speedTest.get("BSSID") != null) {
                    params.put("bssid", speedTest.get("BSSID"));
                }
                if (speedTest.get("Connection") != null) {
                    params.put("connectionType", speedTest.get("Connection"));
                }
                if (speedTest.get("EncryptionType") != null) {
                    params.put("encryptionType", speedTest.get("EncryptionType"));
                }
                if (speedTest.get("SSID") != null) {
                    params.put("ssid", speedTest.get("SSID"));
                }
            }
            if (speedTest.get("Carrier") != null) {
                params.put("carrier", speedTest.get("Carrier"));
            }
            if (speedTest.get("Ping") != null) {
                params.put("ping", speedTest.get("Ping"));
            }
            if (speedTest.get("Download") != null) {
                params.put("download", speedTest.get("Download"));
            }
            if (speedTest.get("downloadedData") != null) {
                params.put("downloadedData", speedTest.get("downloadedData"));
            }
            if (speedTest.get("DownloadHistogram") != null) {
                params.put("downloadHistogram", (ArrayList) speedTest.get("DownloadHistogram"));
                // Copies the histogram under a lowercase key as well, so the stored test has both
                // spellings.
                speedTest.put("downloadHistogram", (ArrayList) speedTest.get("DownloadHistogram"));
            }

            if (speedTest.get("downloadDuration") != null) {
                params.put("downloadDuration", speedTest.get("downloadDuration"));
                speedTest.put("downloadDuration", speedTest.get("downloadDuration"));
            }

            if (speedTest.get("Upload") != null) {
                params.put("upload", speedTest.get("Upload"));
            }
            if (speedTest.get("uploadedData") != null) {
                params.put("uploadedData", speedTest.get("uploadedData"));
            }
            if (speedTest.get("UploadHistogram") != null) {
                params.put("uploadHistogram", (ArrayList) speedTest.get("UploadHistogram"));
                speedTest.put("uploadHistogram", (ArrayList) speedTest.get("UploadHistogram"));
            }

            if (speedTest.get("uploadDuration") != null) {
                params.put("uploadDuration", speedTest.get("uploadDuration"));
                speedTest.put("uploadDuration", speedTest.get("uploadDuration"));
            }

            if (speedTest.get("IP") != null) {
                params.put("ip", speedTest.get("IP"));
            }
            if (speedTest.get("IPType") != null) {
                params.put("ipType", speedTest.get("IPType"));
            }

            if (speedTest.get("ISP_json") != null) {
                params.put("isp", speedTest.get("ISP_json"));
            }

            // Also saves the position as floats through GetLastSavedLocation. Any error from that
            // step is ignored so that the upload still happens.
            if (speedTest.get("Location") != null) {
                Location location = (Location) speedTest.get("Location");
                params.put("latitude", location.getLatitude());
                params.put("longitude", location.getLongitude());
                params.put("accuracy", location.getAccuracy());
                try {
                    new GetLastSavedLocation().setLastLocation(context, Double.valueOf(location.getLatitude()).floatValue(), Double.valueOf(location.getLongitude()).floatValue());
                } catch (Exception e) {
                    // Do nothing
                }
            }

            if (speedTest.get("ISOTestDate") != null) {
                params.put("testDate", speedTest.get("ISOTestDate"));
            }

            if (speedTest.get("Device") != null) {
                params.put("device", speedTest.get("Device"));
            }

            params.put("os", "Android");

            if (speedTest.get("Android") != null) {
                params.put("osVersion", speedTest.get("Android"));
            }


            if (speedTest.get("versionString") != null) {
                params.put("version", speedTest.get("versionString"));
            }

            // The user ID is added only on the broadcasting path and only for a logged-in user.
            if (shouldBroadcast && User.loggedIn(context)) {
                params.put("userId", User.getUserId(context));
                speedTest.put("userId", User.getUserId(context));
            }

            JSONObject jsonObjectSpeedTest = new JSONObject(params);
            String url = String.format(java.util.Locale.ENGLISH, "%s/api/test", "https://api.netprobe.example");
            String response = new ServerRequests().postJsonRequestWithResponse(url, 10000, jsonObjectSpeedTest);

            // A missing response or unparsable JSON leaves the IDs unset, but the test is still
            // added to history, counted and broadcast.
            if (shouldBroadcast) {
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        speedTest.put("databaseId", jsonObject.get("id"));
                        speedTest.put("SpeedTestID", jsonObject.get("id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                SpeedTestHistory speedTestHistory = new SpeedTestHistory();
                speedTestHistory.addSpeedTestToHistory(speedTest, context);
                // Increments the success counter stored in the "Statistics" preferences under the
                // key "SuccessuflTests", which starts from 0 when absent.
                int number = context.getSharedPreferences("Statistics", Context.MODE_PRIVATE).getInt("SuccessuflTests", 0);
                SharedPreferences statisticsSharedPreferences = context.getSharedPreferences("Statistics", Context.MODE_PRIVATE);
                statisticsSharedPreferences.edit().putInt("SuccessuflTests", number + 1).apply();
                broadcastSaved(speedTest);
            }
        }
    }

}
