package com.dalvetix.speedtest;

import android.content.Context;

import com.dalvetix.support.ServerRequests;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the API which address the device is seen from: "IP" and "IPType" (IPv4 or IPv6), and
 * "lat", "lon" when the server knows the position of the address.
 */
public class ExternalIP {

    Context context;
    boolean cancelled = false;

    public ExternalIP(Context context) {
        this.context = context;
    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * Returns null when cancelled or when the server gives no answer.
     */
    public HashMap<String, Object> startExternalIP() {
        if (cancelled) {
            return null;
        }
        String response = new ServerRequests().postJsonRequestWithResponse(String.format(Locale.ENGLISH, "%s/speedtest/ip", "https://api.netprobe.example"), 10000, new JSONObject());
        // Cancel is checked again after the blocking request, so a cancel during it still yields
        // null. The texts OK and 404 count as no answer.
        if (cancelled || response == null || response.equalsIgnoreCase("OK") || response.equalsIgnoreCase("404")) {
            return null;
        }
        try {
            JSONObject answer = new JSONObject(response);
            HashMap<String, Object> result = new HashMap<>();
            // A missing ip field throws JSONException, and the method returns null.
            String ip = answer.getString("ip");
            result.put("IP", ip);
            // Any colon marks IPv6, since dotted IPv4 text has none.
            result.put("IPType", ip.contains(":") ? "IPv6" : "IPv4");
            // Both coordinates are put or neither is.
            if (answer.has("lat") && answer.has("lon")) {
                result.put("lat", answer.getDouble("lat"));
                result.put("lon", answer.getDouble("lon"));
            }
            return result;
        } catch (JSONException e) {
            return null;
        }
    }
}
