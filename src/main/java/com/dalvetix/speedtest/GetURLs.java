package com.dalvetix.speedtest;

import android.content.Context;
import android.location.Location;

import com.dalvetix.locationservices.Distance;
import com.dalvetix.support.ServerRequests;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the list of test servers from the API. Each server is a map with "ServerID", "Name",
 * "dURL", "dFilename", "uURL", "uFilename" and its position "lat", "lon".
 */
public class GetURLs {

    private Context context;

    public GetURLs(Context context) {
        this.context = context;
    }

    /**
     * The three servers closest to the location; without a location the first three of the list.
     * Returns null when the list cannot be fetched.
     */
    public ArrayList<HashMap<String, Object>> getURLsForClosesedThreeServersWithLocation(Location location) {
        // With a location the list is sorted by distance; without one it keeps the server's order.
        ArrayList<HashMap<String, Object>> servers = (location == null) ? getAllURLsFromParse(null) : getAllURLsFromParseSortedByDistance(location);
        if (servers == null) {
            return null;
        }
        // Copied so the result is not a view of the full list; fewer than three servers are all
        // returned.
        return new ArrayList<>(servers.subList(0, Math.min(3, servers.size())));
    }

    public ArrayList<HashMap<String, Object>> getAllURLsFromParseSortedByDistance(final Location location) {
        ArrayList<HashMap<String, Object>> servers = getAllURLsFromParse(location);
        if (servers != null && location != null) {
            final Distance distance = new Distance();
            // Servers without a position go last.
            Collections.sort(servers, new Comparator<HashMap<String, Object>>() {
                @Override
                public int compare(HashMap<String, Object> one, HashMap<String, Object> two) {
                    return Double.compare(distanceTo(one), distanceTo(two));
                }

                private double distanceTo(HashMap<String, Object> server) {
                    if (server.get("lat") == null || server.get("lon") == null) {
                        // Double.MAX_VALUE sorts these after every real distance; Collections.sort
                        // is stable, so ties keep the server's order.
                        return Double.MAX_VALUE;
                    }
                    // lat and lon are Doubles because the parser below stores them with getDouble.
                    return distance.distanceInM(location.getLatitude(), location.getLongitude(), (Double) server.get("lat"), (Double) server.get("lon"));
                }
            });
        }
        return servers;
    }

    /**
     * The location, when given, is sent along; returns null when the request or its answer fails.
     */
    public ArrayList<HashMap<String, Object>> getAllURLsFromParse(Location location) {
        JSONObject request = new JSONObject();
        try {
            String appIdentifier = new Identifier().appIdentifier(context);
            // The app identifier is sent as p only when one exists.
            if (appIdentifier != null) {
                request.put("p", appIdentifier);
            }
            if (location != null) {
                request.put("lat", location.getLatitude());
                request.put("lon", location.getLongitude());
            }
            String response = new ServerRequests().postJsonRequestWithResponse(String.format(Locale.ENGLISH, "%s/speedtest/servers", "https://api.netprobe.example"), 10000, request);
            // OK and 404 answers count as a failure, the same as no answer.
            if (response == null || response.equalsIgnoreCase("OK") || response.equalsIgnoreCase("404")) {
                return null;
            }
            JSONArray list = new JSONArray(response);
            ArrayList<HashMap<String, Object>> servers = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                HashMap<String, Object> server = new HashMap<>();
                for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Only lat and lon are stored as numbers, and any other field becomes a
                    // string. A non-numeric lat throws and fails the whole list.
                    if (key.equals("lat") || key.equals("lon")) {
                        server.put(key, item.getDouble(key));
                    } else {
                        server.put(key, item.getString(key));
                    }
                }
                servers.add(server);
            }
            // An empty list is reported as null, the same as a failure.
            return servers.isEmpty() ? null : servers;
        } catch (JSONException e) {
            return null;
        }
    }
}
