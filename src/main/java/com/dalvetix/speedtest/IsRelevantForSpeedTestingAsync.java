/*
 * Asks a server whether a speed test should run for the current Wi-Fi network and location, and
 * hands the answer to a callback. The constructor captures the SSID, coordinates, accuracy,
 * optional hotel IDs and test type. doInBackground builds a JSON body from them and posts it to
 * the wificheck endpoint; on a positive "check" it records the returned check ID through HotelIds.
 * onPostExecute then passes the boolean to the OnShouldSpeedTestBePerformed listener, turning a
 * null result into false.
 */
package com.dalvetix.speedtest;

import android.content.Context;
import android.os.AsyncTask;

import com.dalvetix.speedspotapi.SpeedTestAPIExtras;
import com.dalvetix.support.ServerRequests;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class IsRelevantForSpeedTestingAsync extends AsyncTask<String, Object, Boolean> {

    String ssid;
    Double lat;
    Double lon;
    Double hAccuracy;
    String testType;
    List<Integer> hotelIds;

    Context context;

    private SpeedTestAPIExtras.OnShouldSpeedTestBePerformed listener;

    public IsRelevantForSpeedTestingAsync(Context context, SpeedTestAPIExtras.OnShouldSpeedTestBePerformed listener, String ssid, double lat, double lon, double hAccuracy, List<Integer> hotelIds, String testType) {
        this.listener = listener;
        this.ssid = ssid;
        this.lat = lat;
        this.lon = lon;
        this.hAccuracy = hAccuracy;
        this.hotelIds = hotelIds;
        this.context = context;
        this.testType = testType;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        Boolean result = false;
        // Skips the request when latitude and longitude are both exactly 0.0. For example, lat 0
        // and lon 0 return false with no call, while lat 0 and lon 5 go ahead.
        if (ssid != null && lat != null && lon != null && hAccuracy != null && (lat.doubleValue() != lon.doubleValue() || lat != 0.0d)) {
            try {
                JSONObject secondJsonObj = new JSONObject();
                secondJsonObj.put("ssid", ssid);
                secondJsonObj.put("lat", lat);
                secondJsonObj.put("lon", lon);
                // Accuracy is truncated to an int, so 12.7 is sent as 12.
                secondJsonObj.put("hAccuracy", hAccuracy.intValue());
                String appID = new Identifier().appIdentifier(context);
                if (appID != null) {
                    secondJsonObj.put("provider", appID);
                }
                if (testType != null) {
                    secondJsonObj.put("testType", testType);
                }
                // Null IDs are dropped, and the "hotelIds" key is left out when no non-null ID
                // remains, such as for an empty list or one holding only nulls.
                if (hotelIds != null) {
                    JSONArray jArray = new JSONArray();
                    for (Integer h :
                            hotelIds) {
                        if (h != null) {
                            jArray.put(h);
                        }
                    }
                    if (jArray.length() > 0) {
                        secondJsonObj.put("hotelIds", jArray);
                    }
                }

                String full_url = String.format(Locale.ENGLISH, "%s/wificheck", "https://api.nettest.example");

                // The body goes out through ServerRequests with 10000 as the timeout argument.
                String secondJson = new ServerRequests().postJsonRequestWithResponse(full_url, 10000, secondJsonObj);
                // A null reply leaves the result false.
                if (secondJson == null) {
                    return result;
                } else {
                    JSONObject secondResponse = new JSONObject(secondJson);

                    // The cast throws if "check" is not a JSON boolean. Like malformed JSON or a
                    // failed request, that ends in the catch and yields false.
                    if (secondResponse.has("check") && (Boolean) secondResponse.get("check")) {
                        if (secondResponse.has("wificheckId")) {
                            // The check ID is stored against this SSID only when the server both
                            // approves and supplies one.
                            new HotelIds().setLastCheckId(context, secondResponse.getInt("wificheckId"), ssid);
                        }
                        result = true;
                    }
                }

            } catch (Exception e) {
                return false;
            }
        }

        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // The listener is optional. A null result is reported as false, so the callback always
        // receives a plain boolean.
        if (result != null) {
            if (listener != null) {
                listener.onResult(result);
            }
        } else {
            if (listener != null) {
                listener.onResult(false);
            }
        }
    }
}
