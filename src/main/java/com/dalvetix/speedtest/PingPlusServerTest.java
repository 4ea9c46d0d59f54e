/*
 * Chooses the server for a test run. A preferred server saved in the "BackupTestServer"
 * preferences is placed first, the supplied servers follow, and PingMethod picks the one with the
 * lowest ping. The result is the first candidate's map overlaid with the winner's entries,
 * including "Ping". cancel stops both this class and the PingMethod it uses.
 */
package com.dalvetix.speedtest;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class PingPlusServerTest {
    private Context context;
    boolean cancelled = false;
    PingMethod pingMethod = new PingMethod();
    ArrayList<HashMap<String, Object>> servers;

    public PingPlusServerTest(Context context, ArrayList<HashMap<String, Object>> servers) {
        this.context = context;
        this.servers = servers;
    }

    /**
     * Cancels the ping test
     */
    public void cancel() {
        cancelled = true;
        pingMethod.cancel();
    }

    protected HashMap<String, Object> startPingTest(int testDirection) {
        long ping = 9999;
        HashMap<String, Object> finalServer = new HashMap<>();
        ArrayList<HashMap<String, Object>> orderedServers = new ArrayList<>();
        // Rebuilds the saved preferred server from four preference keys. Its URLs and file name
        // may be null if they were never stored.
        String preferredServer = context.getSharedPreferences("BackupTestServer", Context.MODE_PRIVATE).getString("ServerID", null);
        if (preferredServer != null) {
            HashMap<String, Object> savedPreferredServer = new HashMap<>();
            savedPreferredServer.put("ServerID", preferredServer);
            savedPreferredServer.put("dURL", context.getSharedPreferences("BackupTestServer", Context.MODE_PRIVATE).getString("dURL", null));
            savedPreferredServer.put("uURL", context.getSharedPreferences("BackupTestServer", Context.MODE_PRIVATE).getString("uURL", null));
            savedPreferredServer.put("dFilename", context.getSharedPreferences("BackupTestServer", Context.MODE_PRIVATE).getString("dFilename", null));
            orderedServers.add(savedPreferredServer);
        }

        for (HashMap<String, Object> server : servers) {
            // With no saved server, the first non-null server is added without any check. Later
            // servers are skipped if their "ServerID" matches the preferred ID or "StandardServer"
            // (case-insensitive).
            if ((orderedServers.size() == 0 && server != null) || (server != null &&
                    !((String) server.get("ServerID")).equalsIgnoreCase(preferredServer) &&
                    !((String) server.get("ServerID")).equalsIgnoreCase("StandardServer"))) {
                orderedServers.add(server);
            }
        }

        if (!cancelled) {
            try {
                if (orderedServers.size() > 0) {
                    // Start with the first server, then overwrite with the best one found by ping
                    HashMap<String, Object> server = orderedServers.get(0);
                    finalServer.putAll(server);

                    // Runs the full two-round selection with 5 pings and excludes the server at
                    // the URL passed here.
                    HashMap<String, Object> testedServer = pingMethod.bestServerOfListByPing(orderedServers, false, 5, "http://cdn.netprobe.example/");

                    // Entries from the winner overwrite those of the first candidate. Keys that
                    // only the first candidate has are kept.
                    finalServer.putAll(testedServer);
                    ping = ((Number) testedServer.get("Ping")).longValue();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // ping stays at 9999 when the run was cancelled, the list was empty or an exception was
        // caught. In that case, or when the measured ping is over 999, "Ping" becomes the Double
        // 999.0. Otherwise it stays the Long from PingMethod.
        if (ping > 999) {
            finalServer.put("Ping", 999.0);
        }

        return finalServer;
    }
}
