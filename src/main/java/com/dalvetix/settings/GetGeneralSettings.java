/*
 * Fetches a fresh copy of the general configuration from the server when enough time has passed
 * since the last attempt, and hands the reply to GeneralSettings. The caller's thread does the
 * throttle and network checks and builds the request body, then a background thread posts it and
 * saves the reply. The time of the last attempt lives in the "GeneralSettings" shared preferences
 * and is written before the request goes out, so a failed request is not retried until the window
 * passes again.
 */
package com.dalvetix.settings;

import android.app.Activity;
import android.content.Context;

import com.dalvetix.backgroundSpeedTest.GetBackgroundTestServerSettings;
import com.dalvetix.speedtest.Identifier;
import com.dalvetix.speedtest.NetworkInformation;
import com.dalvetix.support.ServerRequests;
import com.dalvetix.support.UpdateJobScheduler;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.firebase.jobdispatcher.JobParameters;

public class GetGeneralSettings {
    /**
     * Returns true only when a request thread was started, not when settings were updated; in that
     * case the JobParameters go to finishJob when the thread ends.
     */
    public boolean checkIfUpdateNecessaryAndDo(final Context context, final Activity activity, final JobParameters jobParameters) {
        // The background test settings are checked on every call, even when the general settings
        // are still inside their window.
        new GetBackgroundTestServerSettings().checkIfUpdateNecessaryAndDo(context);
        // With an activity the window is 10,000 ms (10 seconds); without one it is 72,000,000 ms,
        // 20 hours. A never-set timestamp reads as 0, so the first call always passes.
        long threshold = (activity != null ? 10000 : 72 * 1000 * 1000);
        if (lastChecked(context) + threshold < System.currentTimeMillis()) {
            NetworkInformation networkInformation = new NetworkInformation(context);

            if (networkInformation.connectionIsWiFi() || networkInformation.connectionIsCellular()
                    || networkInformation.connectionIsEthernet()) {
                final JSONObject object = new JSONObject();
                String hash = GeneralSettings.hash(context);
                final String identifier = new Identifier().appIdentifier(context);
                // Returning before setLastChecked means a missing identifier does not start the
                // window, so the next call tries again.
                if (identifier == null) return false;
                // The stored hash is sent under "h" only when one exists.
                if (hash != null) try {
                    object.put("h", hash);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    object.put("p", identifier);
                    object.put("f", "gen");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setLastChecked(context);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String response = null;
                        try {
                            response = new ServerRequests().postJsonRequestWithResponse(String.format(Locale.ENGLISH, "%s/configuration", "https://api.netprobe.example"), 60000, object);
                            // Replies of "OK" or "404", compared case-insensitively, carry no
                            // configuration and leave the stored settings as they were.
                            if (response != null && !response.equalsIgnoreCase("OK") && !response.equalsIgnoreCase("404")) {
                                JSONObject jsonResponse = new JSONObject(response);
                                // A reply is saved only when it has both "h" and "c", so
                                // initialized() is true after saving.
                                if (jsonResponse.has("h") && jsonResponse.has("c")) {
                                    if (activity != null) {
                                        GeneralSettings.saveAndActivateFeatures(context, activity, jsonResponse);
                                    } else {
                                        GeneralSettings.saveGeneralSettings(context, jsonResponse);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Throwable t) {
                            new UpdateJobScheduler().finishJob(context, jobParameters);
                        }
                        // Runs after success and after caught errors alike, so the scheduled job
                        // is reported finished when the request ends.
                        new UpdateJobScheduler().finishJob(context, jobParameters);
                    }
                }).start();
                return true;
            }
        }
        return false;
    }

    /**
     * Zero when the context is null or nothing was stored yet.
     */
    private long lastChecked(Context context) {
        return context != null ? context.getSharedPreferences("GeneralSettings", Context.MODE_PRIVATE).getLong("LastChecked", 0) : 0;
    }

    /**
     * apply() writes to disk asynchronously but updates the in-memory preferences at once, so an
     * immediate lastChecked sees the new time.
     */
    private void setLastChecked(Context context) {
        if (context != null)
            context.getSharedPreferences("GeneralSettings", Context.MODE_PRIVATE).edit().putLong("LastChecked", System.currentTimeMillis()).apply();
    }
}
