package com.dalvetix.backgroundSpeedTest;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.dalvetix.speedtest.Identifier;
import com.dalvetix.speedtest.NetworkInformation;
import com.dalvetix.support.ServerRequests;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBackgroundTestServerSettings {

    /**
     * Checks if the server settings need an update and requests them
     *
     * @param context Calling context
     */
    public void checkIfUpdateNecessaryAndDo(final Context context){
        // By default force is false
        boolean force = false;
        checkIfUpdateNecessaryAndDo(context, force);
    }

    /**
     * Checks if the server settings need an update and requests them
     *
     * @param context Calling context
     * @param force force update server request
     */
    public void checkIfUpdateNecessaryAndDo(final Context context, boolean force) {

        // The two reads only differ when no value is stored yet
        boolean oldValue = context.getSharedPreferences("BackgroundSpeedTestSettings", Context.MODE_PRIVATE).getBoolean("PerformHBTs", false);
        boolean newValue = context.getSharedPreferences("BackgroundSpeedTestSettings", Context.MODE_PRIVATE).getBoolean("PerformHBTs", true);
        boolean newFeatureValuesAvailable = false;
        if (oldValue != newValue) {
            force = true;
            newFeatureValuesAvailable = true;
        }

        long lastUpdate = getLastUpdate(context);
        // Whole days since the last update, truncated; with no stored time lastUpdate is 0, giving
        // a huge value that triggers a request.
        long difference = (System.currentTimeMillis() - lastUpdate) / 1000 / 60 / 60 / 24;

        // return if no new action should be started
        if (!force && difference <= BackgroundSpeedTestSettings.updateFrequencyInDays(context)) {
            return;
        }

        // Check if WIFI, CELLULAR or ETHERNET connection
        NetworkInformation networkInformation = new NetworkInformation(context);
        // Without a usable connection nothing is requested and LastUpdate is left alone, so the
        // next call retries.
        if (!networkInformation.connectionIsWiFi() && !networkInformation.connectionIsCellular() && !networkInformation.connectionIsEthernet()) {
            return;
        }

        // Set update to current time
        context.getSharedPreferences("AnalyticsSettings", Context.MODE_PRIVATE).edit().putLong("LastUpdate", System.currentTimeMillis()).apply();

        // Create JSON object to send with hash and appIdentifier
        final JSONObject request = new JSONObject();

        // Hash of the stored settings
        String hash = BackgroundSpeedTestSettings.hash(context);

        String appIdentifier = new Identifier().appIdentifier(context);

        // Only request settings when an app identifier exists
        if (appIdentifier != null) {
            // Leaving the hash out when new feature values are expected makes the server send full
            // settings.
            if (hash != null && !newFeatureValuesAvailable) {
                try {
                    request.put("h", hash);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            try {
                request.put("p", appIdentifier);
                request.put("f", "bst");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Network request
            Thread serverRequestNotifyServer = new Thread(new Runnable() {
                public void run() {

                        String urlMethod = String.format(Locale.ENGLISH, "%s/configuration", "https://api.netmeter.example");
                    // Runs on its own thread since it blocks for up to the 10000 ms timeout;
                    // settings are saved from that thread.
                    String result = new ServerRequests().postJsonRequestWithResponse(urlMethod, 10000, request);

                    // "OK" and "404" are treated as replies that carry no settings.
                    if (result != null && !result.equalsIgnoreCase("OK") && !result.equalsIgnoreCase("404")) {
                        // A response other than OK or 404 is read as new settings

                        try {
                            JSONObject updatedSettings = new JSONObject(result);

                            // Check if hash and c exists
                            if (updatedSettings.has("h") && updatedSettings.has("c")) {
                                BackgroundSpeedTestSettings.saveBSTServerSettings(context, updatedSettings);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (result != null && result.equalsIgnoreCase("404")) {
                            Log.e("NetMeter", "SERVER REQUEST FAILED - bad manifest meta-data value for speedspot_id");
                        }
                    }

                }
            });
            serverRequestNotifyServer.start();
        }
    }

    /**
     * Reads from "AnalyticsSettings", the same file the update time is written to above.
     */
    private long getLastUpdate(Context context) {
        if (context != null ) {
            SharedPreferences sp = context.getSharedPreferences("AnalyticsSettings", Context.MODE_PRIVATE);
            return sp.getLong("LastUpdate", 0);
        } else {
            return 0L;
        }
    }
}
