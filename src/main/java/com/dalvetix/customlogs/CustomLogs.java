/*
 * Keeps a debug log as a JSON list of maps in a private shared-preferences file, but only while
 * the settingsLogsActive boolean resource is true. addLogEntry reads the whole stored list through
 * getLogs, appends a timestamped entry, trims it to the newest 500 entries and writes it back. It
 * then sends a local "LogUpdate" broadcast so that listeners can refresh. buildLogText turns the
 * stored entries into one line each, and sendLogEmail passes that text to an ACTION_SEND chooser.
 * clearLog removes every key in the preferences file.
 */
package com.dalvetix.customlogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvetix.R;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class CustomLogs {
    private Gson gson;

    public CustomLogs() {
        gson = new Gson();
    }

    public void addLogEntry(Context context, String log) {
        // The switch is a resource, so it is fixed by the build's resources. With a null context
        // nothing is stored or broadcast.
        if (context != null && context.getResources().getBoolean(R.bool.settingsLogsActive)) {
            HashMap<String, Object> logMap = new HashMap<>();
            Date date = new Date();

            // Add current date
            logMap.put("TestDateInMillis", System.currentTimeMillis());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            logMap.put("SimpleTestDate", sdf.format(date));

            // Add current time
            sdf = new SimpleDateFormat("HH:mm:ss");
            logMap.put("Time", sdf.format(new Date()));

            // Save log entry
            logMap.put("Log", log);

            // Get existing logs
            List<HashMap<String, Object>> logs = getLogs(context);

            // Add log entry
            logs.add(logMap);

            // Only save a max of logs stored
            if (logs.size() > 500) {
                // Example: after the 501st entry is appended, reversing puts the newest entry
                // first, and subList(0, 500) keeps the 500 newest. The second reverse restores
                // oldest-first order, so only the single oldest entry is dropped.
                try {
                    Collections.reverse(logs);
                    logs = logs.subList(0, 500);
                    Collections.reverse(logs);
                } catch (Exception e) {
                    logs = getLogs(context);
                    logs.add(logMap);
                }
            }

            // Save logs
            try {
                // The list is rewritten as a whole on every entry, and apply() saves it
                // asynchronously.
                String logsString = gson.toJson(logs);
                context.getSharedPreferences("SpeedSpotLogs", Context.MODE_PRIVATE)
                        .edit()
                        .putString("Logs", logsString)
                        .apply();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Broadcast that log has been updated
            broadcastLogUpdate(context);
        }
    }

    /**
     * Each call builds a new mutable list, which is empty when the context is null or nothing has
     * been stored, so callers may append to it freely.
     */
    public ArrayList<HashMap<String, Object>> getLogs(Context context) {
        ArrayList<HashMap<String, Object>> logs = new ArrayList<>();

        if (context == null) {
            return logs;
        }

        String logsString = context.getSharedPreferences("SpeedSpotLogs", Context.MODE_PRIVATE)
                .getString("Logs", null);

        if (logsString == null) {
            return logs;
        }

        // Convert stored string to arraylist
        Type type = new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType();
        // Because the map values are typed as Object, Gson reads numbers such as TestDateInMillis
        // back as Double and text as String.
        logs = gson.fromJson(logsString, type);

        return logs;
    }

    public void clearLog(Context context) {
        if (context != null) {
            // Remove all log entries
            context.getSharedPreferences("SpeedSpotLogs", Context.MODE_PRIVATE).edit().clear().apply();
        }
    }

    private void broadcastLogUpdate(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("LogUpdate"));
    }

    private String buildLogText(Context context) {
        if (context == null) {
            return null;
        }

        String logText = "";
        List<HashMap<String, Object>> logs = getLogs(context);
        for (HashMap<String, Object> entry : logs) {
            String line = "";
            // Each line reads as date-time : message, for example "2020-01-31-14:05:09 : started",
            // and a missing key prints as "null".
            line += entry.get("SimpleTestDate") + "-" + entry.get("Time") + " : " + entry.get("Log") + "\n";
            logText += line;
        }
        return logText;
    }

    public void sendLogEmail(Activity activity) {
        if (activity != null) {
            try {
                List<HashMap<String, Object>> logs = getLogs(activity);
                String logText = buildLogText(activity);
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("plain/text");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "SpeedAnalytics-Test-Log");
                emailIntent.putExtra(Intent.EXTRA_TEXT, logText);
                // A failure to start the chooser is caught and only printed, so the caller gets no
                // signal.
                activity.startActivity(Intent.createChooser(emailIntent, ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
