/*
 * Runs one network speed test, from a start intent to a logged outcome, and decides for scheduled
 * and background runs whether to wait, retry or give up. startProcedure takes a gate shared by all
 * instances and turns the intent into running conditions for runProcedure. runProcedure may ask a
 * server whether the network matters, then goes through checkAndStartTest or straight to
 * beginTest. beginTest registers receivers and location updates, verifyNetworkUnchanged confirms
 * the network, and executeSpeedTest runs general info, external IP, server list, ping, download
 * and upload in that order on the calling thread. Most paths end in finishTest, which releases
 * receivers, clears the running flag in shared preferences, writes the log entry and finishes the
 * scheduler job. Connection, idle and stop broadcasts set a static cancel time; one later than
 * this run's start calls cancelSpeedTest, whose canceled flag makes the remaining phases skip.
 */
package com.dalvetix.speedtest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import com.dalvetix.backgroundSpeedTest.BackgroundSpeedTestSettings;
import com.dalvetix.backgroundSpeedTest.SpeedSpotJobScheduler;
import com.dalvetix.locationservices.GetLastKnownLocationWaitForResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.firebase.jobdispatcher.JobParameters;

public class SpeedTestProcedure {

    /**
     * Counts and records tests per network and place; computeNextRepetition reads it, and it is
     * written after a server check and after each successful Wi-Fi test.
     */
    final SpeedTestStatistics statistics = new SpeedTestStatistics();
    /**
     * This field and the four test handles below are kept so cancelSpeedTest can stop whichever
     * part is running; each stays null until its phase begins, and cancelSpeedTest skips null
     * ones.
     */
    CheckNetworkAktivity networkActivityCheck;
    ExternalIP externalIp;
    PingPlusServerTest pingTest;
    DownloadSpeed downloadTest;
    UploadSpeed uploadTest;
    SpeedTestLocation locationService;
    GeneralSpeedTestInformation generalInformation;
    /**
     * Makes the blocking last-known-location lookup happen at most once per run: runProcedure sets
     * it, and finishTest skips its own lookup once it is set.
     */
    boolean locationRequested = false;
    /**
     * Best location so far, filled from the last known location or from the location-service
     * callback in beginTest; when set it goes to the server check, the results and the log.
     */
    Location location = null;
    /**
     * Set by cancelSpeedTest, cancelIfSsidLost, the start-time check and server-list failures;
     * executeSpeedTest tests it before each phase, and broadcastProgress replaces its payload with
     * a Canceled notice while it is set.
     */
    boolean canceled = false;
    boolean started = false;
    /**
     * Read from the AllowReminder extra, defaulting to true when an intent is given;
     * computeNextRepetition does nothing while it is false.
     */
    boolean allowReminder = false;
    /**
     * Start of this run, from the StartTime extra or the current time; only a cancel time greater
     * than this cancels the run, so a stop request stamped earlier than the start leaves it
     * running.
     */
    long startTime = 0;
    /**
     * Set by startProcedureInBackground; when non-null, finishTest reports it finished to
     * SpeedSpotJobScheduler.
     */
    JobParameters job = null;
    Thread procedureThread = null;
    /**
     * Raw TestType extra, used only for the log entry; the phases use the testType_ taken from the
     * running conditions instead.
     */
    String testType = null;
    /**
     * Parsed from the connectionObject extra and passed unchanged to the log; stays null when the
     * extra is missing or not valid JSON.
     */
    JSONObject connectionObject = null;

    int retryCount = 0;
    /**
     * Once registered in startProcedure, receives local "SpeedSpotStopSpeedTest" broadcasts and
     * passes their TimeInMillis extra to updateCancelTime.
     */
    private BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateCancelTime(context, intent);
        }
    };
    /**
     * Holds the speedTestLog flag of the run that registered the idle receiver, not an idle state;
     * the receiver passes it on as the logging flag when planning a repeat, and while it is null
     * no repeat is planned.
     */
    Boolean idleMode = null;
    /**
     * Shared by all instances as the latest stop time seen by any of them. startProcedure compares
     * it with a new run's start time, so a stop stamped after a later run's StartTime extra
     * cancels that run before it begins.
     */
    static long cancelTimeMillis;
    /**
     * Tells local listeners that a new result exists; sent only after a successful test.
     */
    private void sendHistoryUpdate(Context context) {
        Intent intent = new Intent("HistoryUpdate");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Copies the original intent's extras into a bundle, raising RunNumber by one and fixing ID to
     * 10000 and Repeating to false, then ends this run with reason "delayed", or "delayed_failed"
     * on a SecurityException. Example: a run started with RunNumber 3 yields a bundle with
     * RunNumber 4. With a null copyIntent the method does nothing.
     */
    private void scheduleDelayedRetry(Context context, int delayInMillis, int runNumber, Intent copyIntent) {
        if (copyIntent != null) {
            try {
                SpeedSpotJobScheduler scheduler = new SpeedSpotJobScheduler();
                // build and transfer intent into bundle
                Bundle extras = new Bundle();
                extras.putAll(copyIntent.getExtras());
                extras.putInt("RunNumber", runNumber + 1);
                extras.putInt("ID", 10000);
                extras.putBoolean("Repeating", false);
                finishTest(context, false, null, false, false, false, "delayed");

            } catch (SecurityException ignore) {
                finishTest(context, false, null, false, false, false, "delayed_failed");
            }
        }
    }

    /**
     * Second gate for runs that must see network activity first. Up to run number 30 it starts
     * only when background work is allowed and either TrafficStats cannot report totals or the
     * activity check with its fixed arguments passes; otherwise it retries. From run 31 on the
     * activity check is skipped. beginTest always gets waitIfBusy true here, and a canceled run
     * does nothing.
     */
    private void checkAndStartTest(final Context context, int delay, final Boolean checkNetworkActivityBool, final String connectionType, final String testSSID, final boolean speedTestLog, final int runNumber, final Intent copyIntent, final String testType_) {
        if (!canceled) {
            if (runNumber <= 30) {
                if (canRunInBackground(context)) {
                    networkActivityCheck = new CheckNetworkAktivity();
                    // TrafficStats.UNSUPPORTED is checked first, so on devices without traffic
                    // counters the activity check is never run.
                    if ((TrafficStats.getTotalRxBytes() == TrafficStats.UNSUPPORTED) || (networkActivityCheck.checkNetworkActivity(20L, 200 * 1000L))) {
                        beginTest(context, true, testType_, checkNetworkActivityBool, connectionType, testSSID, speedTestLog);
                    } else {
                        scheduleDelayedRetry(context, delay, runNumber, copyIntent);
                    }
                } else {
                    scheduleDelayedRetry(context, delay, runNumber, copyIntent);
                }
            } else {
                if (canRunInBackground(context)) {
                    beginTest(context, true, testType_, checkNetworkActivityBool, connectionType, testSSID, speedTestLog);
                } else {
                    scheduleDelayedRetry(context, delay, runNumber, copyIntent);
                }
            }
        }
    }

    /**
     * Stamps the static cancel time from the TimeInMillis extra, or the current time when the
     * intent or extra is missing, and cancels only when that time is after this run's start.
     * Example: with startTime 1000, a stop stamped 900 is stored but does not cancel, while one
     * stamped 1500 does. cancelSpeedTest ignores repeat calls.
     */
    final void updateCancelTime(Context context, Intent intent) {
        long newCancelTimeMillis = System.currentTimeMillis();
        if (intent != null) {
            newCancelTimeMillis = intent.getLongExtra("TimeInMillis", System.currentTimeMillis());
        }
        cancelTimeMillis = newCancelTimeMillis;
        if (cancelTimeMillis > startTime) {
            cancelSpeedTest(context);
        }
    }

    /**
     * Gathers the test count for this network and place and the value statistics.lastTested
     * returns. With the optimal interval setting, an idle run always asks OptimalSpeedTestInterval
     * for an interval, and a non-idle run asks only when lastTested lies before the current time;
     * with the constant setting it reads the minimum interval instead. idleMode must be non-null
     * because it is unboxed; every caller in this class passes false.
     */
    private void computeNextRepetition(Context context, Boolean idleMode, Boolean waitIfBusy, String SSID, String BSSID, Double latitude, Double longitude, boolean speedTestLog) {
        if (allowReminder) {
            new SpeedSpotJobScheduler();
            int numberOfTestsLastSevenDays = statistics.numberOfTests(context, SSID, BSSID, latitude, longitude, speedTestLog);
            long untilNextTest = statistics.lastTested(context, SSID, BSSID, latitude, longitude, speedTestLog);

            BackgroundSpeedTestSettings settings = new BackgroundSpeedTestSettings();
            if (settings.backgroundTestIntervalTypeOptimal(context)) {
                OptimalSpeedTestInterval optimalSpeedTestIntervalCalculation = new OptimalSpeedTestInterval();


                if (idleMode) {
                    optimalSpeedTestIntervalCalculation.determineOptimalIntervalBetweenSpeedTestInMillis(context, numberOfTestsLastSevenDays, !speedTestLog);

                } else {
                    if (untilNextTest < System.currentTimeMillis()) {
                        optimalSpeedTestIntervalCalculation.determineOptimalIntervalBetweenSpeedTestInMillis(context, numberOfTestsLastSevenDays, !speedTestLog);
                    }
                }
            } else {


                long minimumInterval = settings.getMinimumConstantRepetitionIntervalInMillis(context);
            }

        }

    }


    /**
     * Decides whether and how a started run proceeds. With checkWithServer and a network that
     * SpeedTestDetermineRunnningConditions does not mark as relevant, it gets a location once and
     * asks the server; a false answer ends the run as "stopped_by_server". An idle, non-manual run
     * up to number 20 is then retried with a delay. A run allowed in background goes to
     * checkAndStartTest when networkActivity is set, otherwise straight to beginTest. Any other
     * run is reported as having no internet.
     */
    private void runProcedure(final Context context, final Boolean networkActivity, final Boolean checkNetworkActivityBool, final String connectionType, final String testSSID, final boolean speedTestLog, final int runNumber, final Intent intent, final String testType_, final boolean checkWithServer) {


        // 1 means go ahead; it stays 1 when the network counts as relevant, when no location is
        // available or when the server call throws, so only an explicit false from the server
        // stops the run.
        int runTest = 1;

        if (checkWithServer) {
            NetworkInformation currentNetworkInformation = new NetworkInformation(context);
            SpeedTestDetermineRunnningConditions determine = new SpeedTestDetermineRunnningConditions();
            Boolean isCurrentNetworkRelevant = determine.testNetwork(context, testSSID, currentNetworkInformation.getCurrentBSSID(), speedTestLog);
            if (isCurrentNetworkRelevant == null || isCurrentNetworkRelevant == false) {
                if (location == null && !locationRequested) {
                    GetLastKnownLocationWaitForResult getLocation = new GetLastKnownLocationWaitForResult();
                    Location retrievedLocation = getLocation.GetLastKnownLocationWaitForResult(context, true);
                    locationRequested = true;
                    if (retrievedLocation != null) {
                        location = retrievedLocation;
                    }
                }

                if (location != null) {
                    String type = "background";
                    HotelIds hotelIds = new HotelIds();
                    List<Integer> sentHotelIds = hotelIds.getCurrentlyValidHotelIds(context);
                    IsRelevantForSpeedTestingAsync isRelevantForSpeedTestingAsync = new IsRelevantForSpeedTestingAsync(context, null, testSSID, location.getLatitude(), location.getLongitude(), location.getAccuracy(), sentHotelIds, type);
                    try {
                        // execute(...).get() blocks this thread until the AsyncTask returns; the
                        // answer is also recorded in statistics with the network and location. The
                        // answer must not be null, since the conditional unboxes it.
                        Boolean runTestBoolean = isRelevantForSpeedTestingAsync.execute("").get();
                        runTest = runTestBoolean ? 1 : 0;
                        statistics.addSpeedTest(context, testSSID, currentNetworkInformation.getCurrentBSSID(), location.getLatitude(), location.getLongitude(), speedTestLog, false, runTestBoolean);
                    } catch (InterruptedException | ExecutionException e) {
                    }
                }
            }
        }

        if (runTest == 1) {
            // The retry applies only to automatic runs: while idle, a ManualTest, a null testType_
            // or any run past number 20 falls through to the no-internet branch.
            if (!canRunInBackground(context) && runNumber <= 20 && testType_ != null && !testType_.equalsIgnoreCase("ManualTest")) {
                // Delay by run number: 0 gives 30 seconds, 1 to 5 give 2 minutes, 6 to 10 give 4
                // minutes, 11 to 15 give 8 minutes, 16 and up give 2 minutes. Example: run 7
                // passes runNumber > 5 and runNumber <= 10, so it gets 4 minutes.
                int delay = 30 * 1000;
                if (runNumber != 0) {
                    if (runNumber > 5) {
                        if (runNumber <= 10) {
                            delay = 4 * 60 * 1000;
                        } else if (runNumber <= 15) {
                            delay = 8 * 60 * 1000;
                        } else {
                            delay = 2 * 60 * 1000;
                        }
                    } else {
                        delay = 2 * 60 * 1000;
                    }

                }
                scheduleDelayedRetry(context, delay, runNumber, intent);

            } else {

                if (canRunInBackground(context)) {
                    // networkActivity comes from the checkNetworkActivityBool key of the running
                    // conditions; the same delay table is computed here for checkAndStartTest's
                    // retries.
                    if (networkActivity) {
                        int delay = 30 * 1000;
                        if (runNumber != 0) {
                            if (runNumber > 5) {
                                if (runNumber <= 10) {
                                    delay = 4 * 60 * 1000;
                                } else if (runNumber <= 15) {
                                    delay = 8 * 60 * 1000;
                                } else {
                                    delay = 2 * 60 * 1000;
                                }

                            } else {
                                delay = 2 * 60 * 1000;

                            }

                        }
                        checkAndStartTest(context, delay, checkNetworkActivityBool, connectionType, testSSID, speedTestLog, runNumber, intent, testType_);
                    } else {
                        beginTest(context, networkActivity, testType_, checkNetworkActivityBool, connectionType, testSSID, speedTestLog);
                    }
                } else {


                    // Reached only while the device is in idle mode and the app is not exempt from
                    // battery optimization, which listeners see as Failed_NoInternet.
                    HashMap<String, Object> progress = new HashMap<>();
                    progress.put("SpeedTestProgress", "Failed_NoInternet");

                    broadcastProgress(context, progress, speedTestLog);
                    // Background runs with a current SSID get another repetition planned unless
                    // that SSID has reached 4 recorded failures; without a location, latitude and
                    // longitude go on as null.
                    if (testType_ != null && (testType_.equalsIgnoreCase("HBackgroundSpeedTest") || testType_.equalsIgnoreCase("BackgroundSpeedTest"))) {
                        NetworkInformation networkInformation = new NetworkInformation(context);
                        String SSID = networkInformation.getCurrentSSID();
                        if (SSID != null) {
                            SpeedTestFailedTests stf = new SpeedTestFailedTests();
                            if (stf.getFailedSSID(context, SSID) < 4) {
                                Location currentLocation = location;
                                String BSSID = networkInformation.getCurrentBSSID();
                                Double latitude = null;
                                Double longitude = null;
                                if (currentLocation != null) {
                                    latitude = currentLocation.getLatitude();
                                    longitude = currentLocation.getLongitude();
                                }
                                scheduleRepeatBackgroundTest(context, SSID, BSSID, latitude, longitude, speedTestLog, false);

                            }
                        }
                    }
                    finishTest(context, speedTestLog, null, false, false, false, "no_internet");
                }
            }


        } else {
            finishTest(context, speedTestLog, null, false, false, false, "stopped_by_server");
        }


    }

    /**
     * Plans the next background run only when repeating background tests is enabled, passing the
     * wait-if-busy setting along.
     */
    private void scheduleRepeatBackgroundTest(Context context, String SSID, String BSSID, Double latitude, Double longitude, boolean speedTestLog, boolean idleMode) {
        BackgroundSpeedTestSettings settings = new BackgroundSpeedTestSettings();
        if (settings.repeatBackgroundTests(context)) {
            computeNextRepetition(context, idleMode, settings.backgroundTestWaitIfBusy(context), SSID, BSSID, latitude, longitude, speedTestLog);
        }
    }

    /**
     * Aborts a background run once Wi-Fi is gone: either the results hold no SSID after the
     * general-information phase, or no SSID is current now. Other test types and runs already
     * canceled are left alone. executeSpeedTest calls this between phases, so a lost network stops
     * the run at the next phase boundary.
     */
    private void cancelIfSsidLost(Context context, String testType, HashMap<String, Object> speedTestResults) {
        if (!canceled) {
            if (testType != null && (testType.equalsIgnoreCase("HBackgroundSpeedTest") || testType.equalsIgnoreCase("BackgroundSpeedTest"))) {
                if (speedTestResults.get("SSID") == null) {
                    canceled = true;
                    cancelSpeedTest(context);
                } else {
                    NetworkInformation currentNetworkInformation = new NetworkInformation(context);
                    String SSID = currentNetworkInformation.getCurrentSSID();
                    if (SSID == null) {
                        canceled = true;
                        cancelSpeedTest(context);
                    }
                }
            }
        }
    }


    /**
     * Sends progress as a "SpeedSpotSpeedTestUpdate" local broadcast with the map under "Data",
     * only for logged runs. Once canceled is set, every call sends a fresh map holding only
     * Canceled, so after cancellation listeners get only that notice.
     */
    private void broadcastProgress(Context context, HashMap<String, Object> progress, boolean speedTestLog) {

        if (speedTestLog) {
            Intent update = new Intent("SpeedSpotSpeedTestUpdate");
            if (canceled) {
                progress = new HashMap<>();
                progress.put("SpeedTestProgress", "Canceled");
                update = new Intent("SpeedSpotSpeedTestUpdate");
                update.putExtra("Data", progress);
            } else {
                update.putExtra("Data", progress);
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(update);

        }
    }

    /**
     * Last check before measuring. Background runs first register the idle receiver, which cancels
     * them when the device goes idle, and end as "bst no ssid" without a connection type, an
     * expected SSID or a current SSID. Without checkNetworkActivityBool the test starts at once.
     * With it, whichever of connection type and SSID is given must match the current one, ignoring
     * case. Example: expected "Wifi" and "Home" with the phone on "Wifi" and "HOME" starts the
     * test, while being on "Mobile" ends it as "connection_type_changed".
     */
    private void verifyNetworkUnchanged(final Context context, final boolean networkActivity, final Boolean checkNetworkActivityBool, final String connectionType, final String testSSID, final boolean speedTestLog, final String testType_) {
        if (testType_ != null && (testType_.equalsIgnoreCase("HBackgroundSpeedTest") || testType_.equalsIgnoreCase("BackgroundSpeedTest"))) {
            registerIdleReceiver(context, speedTestLog, true);
        }
        if (testType_ != null && (testType_.equalsIgnoreCase("HBackgroundSpeedTest") || testType_.equalsIgnoreCase("BackgroundSpeedTest")) && (connectionType == null || testSSID == null || new NetworkInformation(context).getCurrentSSID() == null)) {

            finishTest(context, speedTestLog, null, false, false, false, "bst no ssid");
        } else if (!checkNetworkActivityBool) {
            executeSpeedTest(context, speedTestLog, networkActivity, testType_);
        } else {
            NetworkInformation connection = new NetworkInformation(context);
            if (connectionType != null && testSSID != null) {
                HashMap<String, Object> connectinDetail = connection.getConnectionType();
                if (connectinDetail.get("Connection") != null && ((String) connectinDetail.get("Connection")).equalsIgnoreCase(connectionType)) {
                    String connectedSSID = connection.getCurrentSSID();
                    if (connectedSSID != null && connectedSSID.equalsIgnoreCase(testSSID)) {
                        executeSpeedTest(context, speedTestLog, networkActivity, testType_);
                    } else {
                        finishTest(context, speedTestLog, null, false, false, false, "ssid_changed");
                    }
                } else {
                    finishTest(context, speedTestLog, null, false, false, false, "connection_type_changed");
                }
            } else if (connectionType != null && testSSID == null) {
                HashMap<String, Object> connectinDetail = connection.getConnectionType();
                if (connectinDetail.get("Connection") != null && ((String) connectinDetail.get("Connection")).equalsIgnoreCase(connectionType)) {
                    executeSpeedTest(context, speedTestLog, networkActivity, testType_);
                } else {
                    finishTest(context, speedTestLog, null, false, false, false, "connection_type_changed");
                }
            } else if (connectionType == null && testSSID != null) {
                String connectedSSID = connection.getCurrentSSID();
                if (connectedSSID != null && connectedSSID.equalsIgnoreCase(testSSID)) {
                    executeSpeedTest(context, speedTestLog, networkActivity, testType_);
                } else {
                    finishTest(context, speedTestLog, null, false, false, false, "ssid_changed");
                }
            } else {
                // Neither a connection type nor an SSID is there to compare against, so the check
                // cannot be made.
                finishTest(context, speedTestLog, null, false, false, false, "check_not_possible");
            }
        }
    }

    /**
     * Uses shared preferences to refuse overlapping starts: a non-manual run ends as
     * "failed_to_initialize" when another start was recorded within 30 seconds and the running
     * flag is still set. A stale flag from a run that never reached finishTest therefore blocks
     * new runs for at most 30 seconds after that start. Example: a scheduled run 20 seconds after
     * such a start is refused, one at 40 seconds proceeds. Otherwise it records the start, sets
     * the flag that finishTest clears, starts watching connection and location, and hands on to
     * verifyNetworkUnchanged.
     */
    private void beginTest(Context context, boolean waitIfBusy, String testType, Boolean checkNetworkActivityBool, String connectionType, String testSSID, boolean speedTestLog) {
        if (System.currentTimeMillis() - context.getSharedPreferences("SpeedTestService", Context.MODE_PRIVATE).getLong("LastStart", 0) <= 30 * 1000 && testType != null && !testType.equalsIgnoreCase("ManualTest") && context.getSharedPreferences("SpeedTestService", Context.MODE_PRIVATE).getBoolean("SpeedTestRunning", false)) {
            finishTest(context, speedTestLog, null, false, false, false, "failed_to_initialize");
        } else {
            context.getSharedPreferences("SpeedTestService", Context.MODE_PRIVATE).edit().putLong("LastStart", System.currentTimeMillis()).apply();
            context.getSharedPreferences("SpeedTestService", Context.MODE_PRIVATE).edit().putBoolean("SpeedTestRunning", true).apply();
            // Registered before any measurement, so that a change of connection type during the
            // test cancels it.
            registerConnectionReceiver(context);
            locationService = new SpeedTestLocation();
            locationService.startLocationServices(context, location, new SpeedTestLocation.LocationUpdate() {
                @Override
                public void connectionFailed() {

                }

                @Override
                public void onLocation(Location location_) {
                    if (location_ != null) {
                        location = location_;
                    }
                }
            });
            verifyNetworkUnchanged(context, waitIfBusy, checkNetworkActivityBool, connectionType, testSSID, speedTestLog, testType);
        }
    }


    /**
     * Common end of a run: unregisters both receivers, disconnects location updates if they were
     * started and clears the running flag. When nothing was measured and logging is on, it fetches
     * a last known location unless one was already requested, so the log entry still gets a place.
     * Only logged runs write to SpeedTestLog, with the reason string saying why the run ended, and
     * a job given to startProcedureInBackground is reported finished.
     */
    private void finishTest(Context context, boolean speedTestLog, HashMap<String, Object> contextSpeedTestResults, boolean speedTestFinished, boolean testSuccessful, boolean testCanceled, String reason) {
        unregisterConnectionReceiver(context);
        unregisterIdleReceiver(context);
        if (locationService != null)
            locationService.disconnectLocation(context);
        context.getSharedPreferences("SpeedTestService", Context.MODE_PRIVATE).edit().putBoolean("SpeedTestRunning", false).apply();
        if (contextSpeedTestResults == null && location == null && speedTestLog && !locationRequested) {
            GetLastKnownLocationWaitForResult getLocation = new GetLastKnownLocationWaitForResult();
            location = getLocation.GetLastKnownLocationWaitForResult(context,false);
        }

        if (speedTestLog) {
            SpeedTestLog log = new SpeedTestLog();
            log.addTestResult(context, speedTestLog, testType, connectionObject, contextSpeedTestResults, speedTestFinished, testSuccessful, testCanceled, reason, location);
        }
        if (job != null) {
            SpeedSpotJobScheduler scheduler = new SpeedSpotJobScheduler();
            scheduler.finishJob(context, job);
        }
    }


    /**
     * Watches device idle-mode changes. When idle mode starts and the app is not exempt, a
     * finishOnIdle run with a current SSID gets a repetition planned unless 4 failures are
     * recorded for it. The cancel time is then set to now, which cancels this run through
     * updateCancelTime. Leaving idle mode fires the same broadcast but passes canRunInBackground
     * and does nothing.
     */
    private void registerIdleReceiver(Context context, boolean speedTestLog, boolean finishOnIdle) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);

        // A non-null value here is what lets the receiver plan a repetition.
        idleMode = speedTestLog;
        idleReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!canRunInBackground(context)) {
                    if (finishOnIdle && !canRunInBackground(context)) {

                        NetworkInformation networkInformation = new NetworkInformation(context);
                        String SSID = networkInformation.getCurrentSSID();
                        if (SSID != null) {
                            if (idleMode != null) {
                                SpeedTestFailedTests stf = new SpeedTestFailedTests();
                                if (stf.getFailedSSID(context, SSID) < 4) {
                                    if (location != null) {
                                        scheduleRepeatBackgroundTest(context, SSID, networkInformation.getCurrentBSSID(), location.getLatitude(), location.getLongitude(), idleMode, false);
                                    } else {
                                        scheduleRepeatBackgroundTest(context, SSID, networkInformation.getCurrentBSSID(), null, null, idleMode, false);
                                    }
                                }
                            }

                        }
                    }
                    updateCancelTime(context, null);

                }

            }
        };

        // Kept in the static idleReceiver so that unregisterIdleReceiver, called from finishTest,
        // can remove it.
        context.registerReceiver(idleReceiver, filter);
    }

    /**
     * Runs the measurement phases in a fixed order on the calling thread and returns only after
     * upload and saving. Each phase is guarded by canceled and followed by cancelIfSsidLost, and
     * each writes into the shared speedTestResults map before broadcasting its SpeedTestProgress
     * value. Durations come from settings by test type: HBackgroundSpeedTest has its own pair,
     * RepeatingTest, UnfinishedTest and BackgroundSpeedTest use the scheduled pair, and every
     * other type uses the manual pair.
     */
    private void executeSpeedTest(final Context context, final boolean speedTestLog, final boolean waitIfBusy, String testType_) {
        Long download = null;
        Long Upload = null;
        if (testType_ != null && testType_.equalsIgnoreCase("HBackgroundSpeedTest")) {
            download = BackgroundSpeedTestSettings.testDurationInSecondsHBSTDownload(context);
            Upload = BackgroundSpeedTestSettings.testDurationInSecondsHBSTUpload(context);
        } else if (testType_ != null && (testType_.equalsIgnoreCase("RepeatingTest") || testType_.equalsIgnoreCase("UnfinishedTest") || testType_.equalsIgnoreCase("BackgroundSpeedTest"))) {
            // also true for log false Background Speed Test
            download = BackgroundSpeedTestSettings.testDurationInSecondsScheduledDownload(context);
            Upload = BackgroundSpeedTestSettings.testDurationInSecondsScheduledUpload(context);
        } else if (testType_ != null && testType_.equalsIgnoreCase("ManualTest")) {
            download = BackgroundSpeedTestSettings.testDurationInSecondsManualDownload(context);
            Upload = BackgroundSpeedTestSettings.testDurationInSecondsManualUpload(context);
        } else {
            download = BackgroundSpeedTestSettings.testDurationInSecondsManualDownload(context);
            Upload = BackgroundSpeedTestSettings.testDurationInSecondsManualUpload(context);
        }

        started = true;
        final HashMap<String, Object> speedTestResults = new HashMap<>();
        final HashMap<String, Object> externalIpResultsHolder = new HashMap<>();
        // The first broadcast carries only this flag; "Start" is put afterwards and is replaced by
        // "General-Done" before the next broadcast.
        speedTestResults.put("WaitIfBusy", (waitIfBusy) ? true : false);
        broadcastProgress(context, speedTestResults, speedTestLog);
        speedTestResults.put("SpeedTestProgress", "Start");
        //Get general Information
        if (!canceled) {
            generalInformation = new GeneralSpeedTestInformation(context);
            // For background runs, cancelIfSsidLost treats a missing SSID key after this step as
            // lost Wi-Fi.
            speedTestResults.putAll(generalInformation.getGeneralInformation(speedTestResults));

        }

        //Start external IP
        if (!canceled) {
            speedTestResults.put("SpeedTestProgress", "General-Done");
            broadcastProgress(context, speedTestResults, speedTestLog);
            // The external IP lookup runs on its own thread and is not awaited. Its fields reach
            // the results only if it returns before the upload phase ends.
            new Thread() {
                public void run() {
                    try {
                        externalIp = new ExternalIP(context);
                        HashMap<String, Object> externalIpResults = externalIp.startExternalIP();
                        if (externalIpResults != null) {
                            synchronized (externalIpResultsHolder) {
                                externalIpResultsHolder.putAll(externalIpResults);
                            }
                        }
                    } catch (Exception ignore) {

                    }
                }
            }.start();

        }


        // Stays empty when an earlier cancel skips the URL step, and every later phase is then
        // skipped as well.
        ArrayList<HashMap<String, Object>> serverList = new ArrayList<>();



        cancelIfSsidLost(context, testType_, speedTestResults);

        //Get URLs
        if (!canceled) {
            speedTestResults.put("SpeedTestProgress", "IP-Done");
            broadcastProgress(context, speedTestResults, speedTestLog);

            GetURLs getUrls = new GetURLs(context);
            try {
                Location usedLocation = null;
                // Without a live location the last saved location is used with its accuracy set to
                // 0; when neither exists, null is passed on.
                if (location == null && new GetLastSavedLocation().getLastLocation(context) != null) {
                    usedLocation = new GetLastSavedLocation().getLastLocation(context);
                    usedLocation.setAccuracy(0);
                } else {
                    usedLocation = location;
                }
                ArrayList<HashMap<String, Object>> servers = getUrls.getURLsForClosesedThreeServersWithLocation(usedLocation);
                // A null server list or any exception cancels the run, since ping, download and
                // upload all depend on these servers.
                if (servers != null) {
                    serverList.addAll(servers);
                } else {
                    canceled = true;
                    cancelSpeedTest(context);
                }
            } catch (Exception e) {
                canceled = true;
                cancelSpeedTest(context);
            }

        }






        cancelIfSsidLost(context, testType_, speedTestResults);

        //Ping
        final HashMap<String, Object> urlResults = new HashMap<>();
        if (!canceled) {
            speedTestResults.put("SpeedTestProgress", "Get-URLs-Done");
            broadcastProgress(context, speedTestResults, speedTestLog);
            pingTest = new PingPlusServerTest(context, serverList);
            // Besides Ping, the ping result carries the dURL, dFilename and uURL keys read below,
            // so the whole map is kept in urlResults while only Ping goes into the results.
            HashMap<String, Object> pingRes = pingTest.startPingTest(10);


            speedTestResults.put("Ping", pingRes.get("Ping"));
            urlResults.putAll(pingRes);

        }


        if (!canceled) {
            NetworkInformation networkInformation = new NetworkInformation(context);
            // Data limits are added only on cellular connections.
            if (networkInformation.connectionIsCellular()) {
                speedTestResults.putAll(networkInformation.getCellularDataLimitsInByte(context));
            }
        }

        cancelIfSsidLost(context, testType_, speedTestResults);

        //Download
        if (!canceled) {
            speedTestResults.put("SpeedTestProgress", "Ping-Done");
            broadcastProgress(context, speedTestResults, speedTestLog);
            downloadTest = new DownloadSpeed(context, (String) urlResults.get("dURL"), (String) urlResults.get("dFilename"), speedTestLog, download);
            HashMap<String, Object> downloadSpeedResult = downloadTest.startDownloadTest(speedTestResults);
            if (downloadSpeedResult != null) {
                speedTestResults.putAll(downloadSpeedResult);
            }


            // Falls back to a fixed download host when the first download returned nothing or has
            // no DownloadSuccessful key; a run canceled during the first attempt does not fall
            // back. Fallback results overwrite the first attempt's keys.
            if ((downloadSpeedResult == null || downloadSpeedResult.get("DownloadSuccessful") == null) && !canceled) {

                downloadTest =   new DownloadSpeed(context, "http://downloads.cdn.example/", "download3000x3000.jpg", speedTestLog,download);
                HashMap<String, Object> fallbackDownloadSpeedResult = downloadTest.startDownloadTest(speedTestResults);
                if (fallbackDownloadSpeedResult != null) {
                    speedTestResults.putAll(fallbackDownloadSpeedResult);
                }

                // An analytics setting also moves the upload to a fixed endpoint after a failed
                // first download.
                if (context.getSharedPreferences("AnalyticsSettings", Context.MODE_PRIVATE).getBoolean("ReplaceUURLIfDownloadFails", false)) {
                    urlResults.put("uURL", "http://uploads.cdn.example/upload_cf.php");
                }

            }


        }
        cancelIfSsidLost(context, testType_, speedTestResults);


        if (!canceled) {
            speedTestResults.put("SpeedTestProgress", "Download-Done");

            broadcastProgress(context, speedTestResults, speedTestLog);
            int uid = android.os.Process.myUid();
            // Chooses how upload volume is read. Without per-UID traffic counters the written byte
            // count is used. Otherwise DownloadTrafficStatsDifferencePercent decides: 50 or more
            // either way at 1 Mbit or more, anything from -105 to -95, above 80 or below -200
            // selects FieldWritten. Example: +60 at 5 Mbit gives FieldWritten, +60 at 0.5 Mbit
            // gives TrafficStats, -100 at any speed gives FieldWritten. The two keys must hold a
            // Float and a Double, since they are cast directly.
            if ((TrafficStats.getUidTxBytes(uid) == TrafficStats.UNSUPPORTED)) {
                speedTestResults.put("UploadReadoutMethod", "FieldWritten");
            } else {
                if (speedTestResults.get("DownloadTrafficStatsDifferencePercent") != null && speedTestResults.get("Download") != null) {
                    float percentDifference = (float) speedTestResults.get("DownloadTrafficStatsDifferencePercent");
                    double DownloadMbit = (double) speedTestResults.get("Download");
                    if (percentDifference >= 50 && DownloadMbit >= 1 || percentDifference <= -50 && DownloadMbit >= 1 || (percentDifference <= -95 && percentDifference >= -105) || percentDifference > 80 || percentDifference < -200) {
                        speedTestResults.put("UploadReadoutMethod", "FieldWritten");
                    } else {
                        speedTestResults.put("UploadReadoutMethod", "TrafficStats");
                    }
                } else {
                    speedTestResults.put("UploadReadoutMethod", "FieldWritten");
                }
            }
            // uURL comes from the ping results unless the download fallback rule replaced it.
            uploadTest = new UploadSpeed(context, (String) urlResults.get("uURL"), speedTestLog, Upload);
            HashMap<String, Object> uploadSpeedResult = uploadTest.startUploadTest(speedTestResults);
            if (uploadSpeedResult != null) {
                speedTestResults.putAll(uploadSpeedResult);
            }
        }
        cancelIfSsidLost(context, testType_, speedTestResults);

        if (!canceled) {
            // The lock pairs with the synchronized block in the IP thread, so a half-filled holder
            // is never copied.
            synchronized (externalIpResultsHolder) {
                speedTestResults.putAll(externalIpResultsHolder);
            }
            speedTestResults.put("SpeedTestProgress", "Upload-Done");
            broadcastProgress(context, speedTestResults, speedTestLog);
            // Latitude and Longitude exist only when a location does; otherwise the statistics
            // call below receives null for both.
            if (location != null) {
                speedTestResults.put("Location", location);
                speedTestResults.put("Latitude", location.getLatitude());
                speedTestResults.put("Longitude", location.getLongitude());
                speedTestResults.put("Accuracy", location.getAccuracy());
            }
        }


        boolean errorOccured = false;


        if (!canceled) {
            // A non-logged BackgroundSpeedTest is recorded under HBackgroundSpeedTest.
            if (!speedTestLog && testType_ != null && testType_.equalsIgnoreCase("BackgroundSpeedTest")) {
                speedTestResults.put("TestType", "HBackgroundSpeedTest");
            } else if (testType_ != null) {
                speedTestResults.put("TestType", testType_);
            } else {
                speedTestResults.put("TestType", "noType");
            }

            // speedTesting if and only if there is an errorFree run
            if (speedTestResults.get("Ping") != null && speedTestResults.get("Download") != null && speedTestResults.get("DownloadSuccessful") != null && (Boolean) speedTestResults.get("DownloadSuccessful") == true && speedTestResults.get("Upload") != null && speedTestResults.get("UploadSuccessful") != null && (Boolean) speedTestResults.get("UploadSuccessful") == true) {





                speedTestResults.put("SpeedTestProgress", "Saving");
                // Only Wi-Fi results feed the per-network statistics.
                if (speedTestResults.get("Connection") != null && ((String) speedTestResults.get("Connection")).equalsIgnoreCase("Wifi")) {
                    statistics.addSpeedTest(context, (String) speedTestResults.get("SSID"), (String) speedTestResults.get("BSSID"), (Double) speedTestResults.get("Latitude"), (Double) speedTestResults.get("Longitude"), speedTestLog, true, null);
                }



                SpeedTestInterfaces external = SpeedTestInterfaces.INSTANCE;
                speedTestResults.put("SpeedTestProgress", "Done");
                // Notifications go out only for logged runs, through a listener that may be unset;
                // a RepeatingTest also records its success in NetworkInformation.
                if (speedTestLog) {


                    if (testType_ != null && testType_.equalsIgnoreCase("RepeatingTest")) {
                        NetworkInformation networkInformation = new NetworkInformation(context);
                        networkInformation.setLastSuccessfulRepeatingTest();
                        if (external.onSendNotificationListener != null) {
                            external.onSendNotificationListener.onSendNotificationRepeating(context, speedTestResults);
                        }
                    } else if (testType_ != null && testType_.equalsIgnoreCase("BackgroundSpeedTest")) {
                        if (speedTestLog) {
                            if (external.onSendNotificationListener != null) {
                                external.onSendNotificationListener.onSendNotificationBackground(context, speedTestResults);
                            }
                        }
                    }
                }
                broadcastProgress(context, speedTestResults, speedTestLog);
                // For background runs a success clears the consecutive-failure count for the SSID,
                // or calls the reset with null when there is none, so later failures count from
                // the start again.
                if (testType_ != null && (testType_.equalsIgnoreCase("BackgroundSpeedTest") || testType_.equalsIgnoreCase("HBackgroundSpeedTest"))) {
                    if (speedTestResults.get("SSID") != null) {
                        statistics.numberOfTests(context, (String) speedTestResults.get("SSID"), (String) speedTestResults.get("BSSID"), (Double) speedTestResults.get("Latitude"), (Double) speedTestResults.get("Longitude"), speedTestLog);
                    }
                    if (speedTestResults.get("SSID") != null) {
                        SpeedTestFailedTests stf = new SpeedTestFailedTests();
                        stf.resetFailedInARow(context, (String) speedTestResults.get("SSID"));
                    } else {
                        SpeedTestFailedTests stf = new SpeedTestFailedTests();
                        stf.resetFailedInARow(context, null);
                    }
                }
                sendHistoryUpdate(context);
                sendAnalyticsDashboardUpdate(context);
            } else {

                // A failed background run adds a failure for its SSID and plans another attempt
                // while fewer than 4 are recorded; with no SSID nothing is counted or planned.
                if (testType_ != null && (testType_.equalsIgnoreCase("BackgroundSpeedTest") || testType_.equalsIgnoreCase("HBackgroundSpeedTest"))) {

                        errorOccured = true;
                        speedTestResults.put("Failed", true);
                        if (speedTestResults.get("SSID") != null) {
                            SpeedTestFailedTests stf = new SpeedTestFailedTests();
                            stf.setFailedTest(context, (String) speedTestResults.get("SSID"));

                            if (stf.getFailedSSID(context, (String) speedTestResults.get("SSID")) < 4) {
                                scheduleRepeatBackgroundTest(context, (String) speedTestResults.get("SSID"), (String) speedTestResults.get("BSSID"), (Double) speedTestResults.get("Latitude"), (Double) speedTestResults.get("Longitude"), speedTestLog,false);

                            }
                        }

                }
                speedTestResults.put("SpeedTestProgress", "Failed_Unknown");
                broadcastProgress(context, speedTestResults, speedTestLog);
                errorOccured = true;

            }
        } else {
            speedTestResults.put("SpeedTestProgress", "Canceled");
            broadcastProgress(context, speedTestResults, speedTestLog);
        }

        // A canceled run was already finished by cancelSpeedTest, so only runs that got through
        // are finished here; testCanceled is then false and testSuccessful follows the result
        // check.
        if (!canceled) {
            finishTest(context, speedTestLog, speedTestResults, true, !errorOccured, canceled, null);
        }
    }

    /**
     * Asks the dashboard, through a local broadcast, to refresh after a successful test.
     */
    private void sendAnalyticsDashboardUpdate(Context context) {
        Intent intent = new Intent("AnalyticsDashboardUpdate");
        intent.putExtra("StartUpdate", true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    // false only while the device is in idle mode and the app is not exempt from battery optimization;
    // idle mode exists from Marshmallow on
    final boolean canRunInBackground(Context context) {
        boolean runInBackgroundTest = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerManager.isDeviceIdleMode()) {
                if (!powerManager.isIgnoringBatteryOptimizations(context.getPackageName())) {
                    runInBackgroundTest = false;
                }
            }
        }
        return runInBackgroundTest;
    }



    /**
     * Exceptions are swallowed so finishTest can call this when no receiver was registered or it
     * was already removed.
     */
    private void unregisterIdleReceiver(Context context) {
        try {
            if (idleReceiver != null) {
                context.unregisterReceiver(idleReceiver);
                idleReceiver = null;
            }
        } catch (Exception ignore) {

        }
    }



    /**
     * Static, so one reference is kept for all instances; registerIdleReceiver replaces it and
     * unregisterIdleReceiver clears it.
     */
    public static BroadcastReceiver idleReceiver = null;


    /**
     * Same arrangement for the connectivity receiver.
     */
    public static BroadcastReceiver connectionChangeReceiver = null;

    /**
     * Records the connection type at test start, then cancels the run when a connectivity
     * broadcast shows no connection or a different type. If the starting type cannot be read,
     * connectionType keeps its earlier value, null for a new instance, and while it is null the
     * receiver ignores every change. Example: a test started on "Wifi" that then sees "Mobile"
     * stamps the current time and cancels.
     */
    private void registerConnectionReceiver(final Context context) {
        try {
            NetworkInformation information = new NetworkInformation(context);
            HashMap<String, Object > connectionDetail = information.getConnectionType();
            if (connectionDetail != null && connectionDetail.size() > 0 && connectionDetail.get("Connection") != null) {
                connectionType = (String) connectionDetail.get("Connection");
            }
        }catch (NullPointerException ignore) {

        }


        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        connectionChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    NetworkInformation information = new NetworkInformation(context);
                    HashMap<String, Object> connectionDetail = information.getConnectionType();
                    if (connectionDetail != null && connectionType != null) {
                        if (connectionDetail.size() == 0) {
                            // An empty connection map means no network at all, which cancels just
                            // like a type change.
                            intent.putExtra("TimeInMillis", System.currentTimeMillis());
                            updateCancelTime(context, intent);
                        } else if (connectionDetail.get("Connection") != null) {
                            if (!connectionType.equalsIgnoreCase((String) connectionDetail.get("Connection"))) {
                                intent.putExtra("TimeInMillis", System.currentTimeMillis());
                                updateCancelTime(context, intent);
                            }
                        }
                    }
                }catch (NullPointerException ignore) {

                }

            }
        };

        context.registerReceiver(connectionChangeReceiver, filter);
    }

    /**
     * Tolerates a missing or already removed receiver, as unregisterIdleReceiver does.
     */
    private void unregisterConnectionReceiver(Context context) {
        try {
            if (connectionChangeReceiver != null) {
                context.unregisterReceiver(connectionChangeReceiver);
                connectionChangeReceiver = null;
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * Connection type seen when beginTest registered the receiver; the local variables of the same
     * name in startProcedure are separate.
     */
    String connectionType = null;

    /**
     * Lets cancelSpeedTest act once per instance, however many of the stop, connection and idle
     * receivers and the phases call it.
     */
    boolean cancelInProgress = false;
    /**
     * Sets canceled, cancels whichever test parts exist and finishes the run with testCanceled
     * true. It passes speedTestLog false, so a canceled run writes no log entry.
     */
    public void cancelSpeedTest(Context context) {
        if (!cancelInProgress) {
            cancelInProgress = true;
            canceled = true;
            if (networkActivityCheck != null) networkActivityCheck.cancel();
            if (externalIp != null) externalIp.cancel();
            if (pingTest != null) pingTest.cancel();
            if (downloadTest != null) {
                downloadTest.cancel();
            }
            if (uploadTest != null) uploadTest.cancel();
            finishTest(context, false, null, false, false, true, null);
        }

    }




    /**
     * Entry point; it returns only when the run ends. The static gate lets one procedure run at a
     * time across all instances, and a call made while one runs returns at once. A stop recorded
     * after the start time ends the run before anything else. Otherwise
     * SpeedTestDetermineRunnningConditions turns the intent into a conditions map: networkActivity
     * comes from "checkNetworkActivityBool" and checkNetworkActivityBool from
     * "checkConnectionBeforeTest". When StartTest is not true, the run ends with "reason" as its
     * reason and "log" as its logging flag.
     */
    public void startProcedure(Context context, Intent intent) {

        testType = (intent != null) ? intent.getStringExtra("TestType") : null;
        // A malformed connectionObject only prints its stack trace; the run goes on with it null.
        try {
            String storedConnectionObject = (intent != null) ? intent.getStringExtra("connectionObject") : null;
            if (storedConnectionObject != null) {
                connectionObject = new JSONObject(storedConnectionObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (markTestRunning()) {
            try {
            long currentTime = System.currentTimeMillis();
            startTime = (intent != null) ? intent.getLongExtra("StartTime", currentTime) : currentTime;
            if (cancelTimeMillis > startTime) {
                canceled = true;
                finishTest(context, false, null, false, false, true, null);
            } else {

                SpeedTestDetermineRunnningConditions determine = new SpeedTestDetermineRunnningConditions();
                HashMap<String, Object> runningConditions = determine.determineRunningConditions(context, intent);

                if (runningConditions != null && runningConditions.get("StartTest") != null && (Boolean) runningConditions.get("StartTest") == true) {
                    // Registered only for the duration of the run; the finally block below removes
                    // it again.
                    LocalBroadcastManager.getInstance(context).registerReceiver(cancelReceiver, new IntentFilter("SpeedSpotStopSpeedTest"));
                    // A null intent turns reminders off, while a present intent without the extra
                    // turns them on.
                    allowReminder = (intent != null) ? intent.getBooleanExtra("AllowReminder", true) : false;
                    boolean networkActivity = (runningConditions.get("checkNetworkActivityBool") != null) && (Boolean) runningConditions.get("checkNetworkActivityBool");
                    boolean checkNetworkActivityBool = runningConditions.get("checkConnectionBeforeTest") != null && (Boolean) runningConditions.get("checkConnectionBeforeTest");
                    String connectionType = (runningConditions.get("connectionType") != null) ? (String) runningConditions.get("connectionType") : null;
                    String testSSID = (runningConditions.get("testSSID") != null) ? (String) runningConditions.get("testSSID") : null;
                    boolean speedTestLog = (runningConditions.get("saveTestResult") != null) && (Boolean) runningConditions.get("saveTestResult");
                    int runNumber = (runningConditions.get("runNumber") != null) ? (int) runningConditions.get("runNumber") : 0;
                    String testType_ = (runningConditions.get("testType") != null) ? (String) runningConditions.get("testType") : null;
                    boolean checkWithServer = runningConditions.get("checkWithServer") != null && (Boolean) runningConditions.get("checkWithServer");
                    runProcedure(context, networkActivity, checkNetworkActivityBool, connectionType, testSSID, speedTestLog, runNumber, intent, testType_, checkWithServer);
                } else {

                    boolean speedTestLog = (runningConditions != null && runningConditions.get("log") != null) && (Boolean) runningConditions.get("log");
                    String connectionType = (runningConditions != null && runningConditions.get("reason") != null) ? (String) runningConditions.get("reason") : "";

                    finishTest(context, speedTestLog, null, false, false, false, connectionType);
                }
            }



            } finally {
                // Runs even when the run throws, so the gate is always released and a later call
                // can start.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(cancelReceiver);
                testRunning = false;
            }
        }


    }

    /**
     * Runs startProcedure on a new thread so the caller is not blocked, and keeps the job so
     * finishTest can report it to SpeedSpotJobScheduler.
     */
    public void startProcedureInBackground(Context context, Intent copyIntent, JobParameters job) {
        this.job = job;
        procedureThread = new Thread(new Runnable() {
            @Override
            public void run() {
                startProcedure(context, copyIntent);
            }
        });
        procedureThread.start();
    }


    /**
     * Gate shared by all instances; volatile so testActive sees the latest value from any thread.
     */
    static volatile boolean testRunning = false;

    /**
     * Synchronized on the class, so the test and the set happen as one step: of two threads
     * calling together, only one gets true.
     */
    private static synchronized boolean markTestRunning() {
        if (testRunning) return false;
        testRunning = true;
        return true;
    }
    /**
     * Reports the shared gate, so it is true while any instance's procedure runs, not only this
     * one.
     */
    public boolean testActive() {
        return testRunning;
    }
}
