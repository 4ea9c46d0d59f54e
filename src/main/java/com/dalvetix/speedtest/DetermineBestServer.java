/*
 * Picks a test server on a background thread and saves its details for later use. It fixes a
 * location in order of preference: the one passed in, then the last known device location, then
 * coordinates returned by an external IP lookup. The server list is sorted by distance when a
 * location exists, and the best entry by ping is chosen from it. onPostExecute copies that entry's
 * URLs, ID and file names into the BackupTestServer preferences.
 */
package com.dalvetix.speedtest;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;

import com.dalvetix.locationservices.GetLastKnownLocationWaitForResult;

import java.util.ArrayList;
import java.util.HashMap;

public class DetermineBestServer extends AsyncTask<String, HashMap<String, Object>, HashMap<String, Object>> {

    private Context context;
    private Location location;

    public DetermineBestServer(Context context, Location location) {
        this.context = context;
        this.location = location;

    }

    @Override
    protected HashMap<String, Object> doInBackground(final String... args) {

        HashMap<String, Object> availableServer = null;

        PingMethod pingMethod = new PingMethod();
        try {

            // Each lookup runs only while no location is known; an exception here leaves the
            // location as it stands, and server selection still runs.
            if (location == null) {
                GetLastKnownLocationWaitForResult locationResult = new GetLastKnownLocationWaitForResult();
                location = locationResult.GetLastKnownLocationWaitForResult(context, false);
            }
            if (location == null) {
                HashMap<String, Object> m = new ExternalIPAndLocation(context).startExternalIP();
                // lat and lon must be Double values, otherwise the cast throws and is caught by
                // the surrounding handler.
                if (m != null && m.get("lat") != null && m.get("lon") != null) {
                    location = new Location("");
                    location.setLatitude((Double) m.get("lat"));
                    location.setLongitude((Double) m.get("lon"));
                    location.setAccuracy(999);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Whether a location is known is passed along with the list; a failure here leaves the
            // result null.
            availableServer = pingMethod.bestServerOfListByPing(getServerList(), (location != null), 3, null);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return availableServer;
    }

    public ArrayList<HashMap<String, Object>> getServerList() {
        // Without a location, getAllURLsFromParse is used instead of the distance-sorted list.
        return ((location == null) ? new GetURLs(context).getAllURLsFromParse(null) : new GetURLs(context).getAllURLsFromParseSortedByDistance(location));
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> server) {
        // A null result, such as when server selection threw, leaves the stored values unchanged.
        if (context == null || server == null)
            return;
        // Each key is written only if present, so absent entries keep any value saved earlier; the
        // values must be Strings or the cast throws.
        if (server.get("dURL") != null) {
            String dFileURL = (String) server.get("dURL");
            context.getSharedPreferences("BackupTestServer", Context.MODE_PRIVATE).edit().putString("dURL", dFileURL).apply();
        }
        if (server.get("uURL") != null) {
            String uFileURL = (String) server.get("uURL");
            context.getSharedPreferences("BackupTestServer", Context.MODE_PRIVATE).edit().putString("uURL", uFileURL).apply();
        }
        if (server.get("ServerID") != null) {
            String serverID = (String) server.get("ServerID");
            context.getSharedPreferences("BackupTestServer", Context.MODE_PRIVATE).edit().putString("ServerID", serverID).apply();
        }
        if (server.get("dFilename") != null) {
            String dFilename = (String) server.get("dFilename");
            context.getSharedPreferences("BackupTestServer", Context.MODE_PRIVATE).edit().putString("dFilename", dFilename).apply();
        }
        if (server.get("uFilename") != null) {
            String uFilename = (String) server.get("uFilename");
            context.getSharedPreferences("BackupTestServer", Context.MODE_PRIVATE).edit().putString("uFilename", uFilename).apply();
        }
    }
}
