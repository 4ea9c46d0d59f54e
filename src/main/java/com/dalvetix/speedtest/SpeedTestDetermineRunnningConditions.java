/*
 * Decides whether a speed test should start for an incoming service intent, and returns a map
 * holding either the test parameters or a skip reason. determineRunningConditions reads the intent
 * extras and the current SSID and BSSID. With no TestType it starts a manual test; otherwise it
 * resumes an unfinished test or routes to repeatingTestConditions or backgroundTestConditions.
 * backgroundTestConditions in turn picks the background Wi-Fi rules or the hotel background rules,
 * depending on the settings. Every path ends in buildTestParameters (StartTest true) or
 * buildSkipParameters (StartTest false). History lookups go through the shared statistics object
 * and are scoped to lastLocation when one is set.
 */
package com.dalvetix.speedtest;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.dalvetix.backgroundSpeedTest.BackgroundSpeedTestSettings;
import com.dalvetix.locationservices.IsLocationWorking;
import com.dalvetix.support.BatteryStats;

import java.util.HashMap;

public class SpeedTestDetermineRunnningConditions {

    /**
     * Shared by every rule path for test counts, last-test times, "tested before" checks and the
     * per-network internet check.
     */
    final SpeedTestStatistics statistics = new SpeedTestStatistics();

    /**
     * When non-null, its latitude and longitude scope every statistics lookup; when null, null
     * coordinates are passed instead.
     */
    Location lastLocation;

    public SpeedTestDetermineRunnningConditions() {
        this.lastLocation = null;
    }

    /**
     * Returns the number of recorded tests for this network, which is fed to
     * OptimalSpeedTestInterval. The wifiTest flag is true on the background Wi-Fi path and false
     * on the hotel path.
     */
    private int countTests(Context c, String ssid, String bssid, boolean wifiTest) {
        if(lastLocation != null){
            return statistics.numberOfTests(c, ssid, bssid,lastLocation.getLatitude(), lastLocation.getLongitude(),wifiTest);
        }else{
            return statistics.numberOfTests(c, ssid, bssid,null, null,wifiTest);
        }
    }

    /**
     * Rules for repeating tests; every result saves its test result and every skip is logged (log
     * true). The gate is lastRepeatingTestLongEnoughAgo, otherwise "Too Soon". With no SSID extra
     * and no ConnectionType extra, the test runs on whatever connection exists. With a
     * ConnectionType extra, it must match the current type case-insensitively. With an SSID extra,
     * it must match the current SSID case-insensitively: "Home" against "home" starts a test with
     * connectionType "Wifi" and testSSID "Home".
     */
    private HashMap<String,Object> repeatingTestConditions(Context context, Intent serviceIntent, String SSID, String ConnectionType, Boolean WaitIfBusy, String CurrentSSID, int RunNumber){

        NetworkInformation networkInformation = new NetworkInformation(context);

        String reason = "";

        if(networkInformation.lastRepeatingTestLongEnoughAgo()){

            if(SSID == null){

                if(ConnectionType == null){

                    if(networkInformation.getConnectionType().get("Connection") != null){

                        // A known connection type is passed on, and a check of the connection
                        // before the test is requested.
                        return buildTestParameters(true,serviceIntent,WaitIfBusy,true,(String) networkInformation.getConnectionType().get("Connection"),null,RunNumber,"RepeatingTest",false);

                    }else{

                        // No connection type is known, so the test starts without a pre-test
                        // connection check and without a connectionType key.
                        return buildTestParameters(true,serviceIntent,WaitIfBusy,false,null,null,RunNumber,"RepeatingTest",false);

                    }

                }else{

                    String connectionType = (String) networkInformation.getConnectionType().get("Connection");

                    if(connectionType != null && connectionType.equalsIgnoreCase(ConnectionType)){

                        return buildTestParameters(true,serviceIntent,WaitIfBusy,true,ConnectionType,null,RunNumber,"RepeatingTest",false);

                    }else{

                        reason = "Wrong Connection Type";

                    }

                }

            }else{

                if(CurrentSSID == null){

                    // setTestUnfinished runs before any SSID comparison, so it happens on the
                    // no-SSID, match and mismatch paths alike.
                    networkInformation.setTestUnfinished(SSID,WaitIfBusy);

                    reason = "No SSID";

                }else{

                    networkInformation.setTestUnfinished(SSID,WaitIfBusy);

                    if(SSID.equalsIgnoreCase(CurrentSSID)){

                        return buildTestParameters(true,serviceIntent,WaitIfBusy,true,"Wifi",SSID,RunNumber,"RepeatingTest",false);

                    }else{

                        reason = "Worng SSID";

                    }

                }

            }

        }else{

            reason = "Too Soon";

        }

        // Reached only by non-starting paths, each of which has set a reason.
        return buildSkipParameters(true,reason);

    }

    /**
     * Regular background tests take precedence: hotel background tests are considered only when
     * performBackgroundTests is off, and with both off the result is a non-logged "BST not active"
     * skip. On this path WaitIfBusy comes from the settings, not from the intent.
     */
    private HashMap<String,Object> backgroundTestConditions(Context context, Intent serviceIntent, String SSID, String ConnectionType,  String CurrentSSID, String CurrentBSSID, int RunNumber, boolean ActiveApp, boolean AllowReminder){

        BackgroundSpeedTestSettings backgroundSpeedTestSettings = new BackgroundSpeedTestSettings();

        HashMap<String,Object> settings;

        if(backgroundSpeedTestSettings.performBackgroundTests(context)){

            Boolean WaitIfBusy = backgroundSpeedTestSettings.backgroundTestWaitIfBusy(context);

            boolean repeating = backgroundSpeedTestSettings.repeatBackgroundTests(context);

            boolean optimalInterval = backgroundSpeedTestSettings.backgroundTestIntervalTypeOptimal(context);

            settings = backgroundWifiConditions(context,serviceIntent,SSID,ConnectionType,WaitIfBusy,CurrentSSID,CurrentBSSID,RunNumber,repeating,optimalInterval);

        }else if(BackgroundSpeedTestSettings.performHBTs(context)){

            settings = hotelBackgroundConditions(context,serviceIntent,ActiveApp,AllowReminder,CurrentSSID,CurrentBSSID,RunNumber);

        }else{

            settings = buildSkipParameters(false,"BST not active");

        }

        return settings;

    }

    /**
     * Requires a ConnectionType extra, a Wi-Fi connection, an SSID extra, a current SSID, and a
     * fresh getCurrentSSID that is not null. A network never tested before starts at once.
     * Otherwise testNetwork must not report false (null, meaning no history, counts as reachable).
     * Then the repeat interval decides. Every skip here is unlogged.
     */
    private HashMap<String,Object> backgroundWifiConditions(Context context, Intent serviceIntent, String SSID, String ConnectionType, boolean WaitIfBusy, String CurrentSSID, String CurrentBSSID, int RunNumber, boolean repeatingTests, boolean optimalInterval){

        String reason;

        if(ConnectionType != null && new NetworkInformation(context).connectionIsWiFi()){

            if(SSID != null && CurrentSSID != null && new NetworkInformation(context).getCurrentSSID() != null){

                if(!statistics.ssidTestedCombined(context,CurrentSSID,true)){

                    return buildTestParameters(true,serviceIntent,WaitIfBusy,true,"Wifi",CurrentSSID,RunNumber,"BackgroundSpeedTest",false);

                }else{

                    Boolean hasInternet = testNetwork(context,CurrentSSID,CurrentBSSID,true);

                    if(hasInternet == null || hasInternet){

                        if(repeatingTests && optimalInterval){

                            // N sets the interval length; the third argument to the interval call
                            // is false on this path and true on the hotel path.
                            int N = countTests(context,CurrentSSID,CurrentBSSID,true);

                            long lastTestDate = lastTestTime(context,CurrentSSID,CurrentBSSID,true);

                            long ms = new OptimalSpeedTestInterval().determineOptimalIntervalBetweenSpeedTestInMillis(context,N,false);

                            // Example: ms 3,600,000 with the last test 3,000,000 ms ago skips as
                            // "Too Soon". An elapsed time exactly equal to ms starts a test here.
                            if(System.currentTimeMillis() - lastTestDate < ms){

                                return buildSkipParameters(false,"Too Soon");

                            }else{

                                return buildTestParameters(true,serviceIntent,WaitIfBusy,true,"Wifi",CurrentSSID,RunNumber,"BackgroundSpeedTest",false);

                            }

                        }else if(repeatingTests){

                            long lastTestDate = lastTestTime(context,CurrentSSID,CurrentBSSID,true);

                            long ms = new BackgroundSpeedTestSettings().getMinimumConstantRepetitionIntervalInMillis(context);

                            // The constant interval uses a strict comparison, so an elapsed time
                            // exactly equal to ms skips, unlike the optimal branch.
                            if(System.currentTimeMillis() - lastTestDate > ms){

                                return buildTestParameters(true,serviceIntent,WaitIfBusy,true,"Wifi",CurrentSSID,RunNumber,"BackgroundSpeedTest",false);

                            }else{

                                return buildSkipParameters(false,"Too Soon");

                            }

                        }else{

                            reason = "No Repeating";

                        }

                    }else{

                        reason = "No Network";

                    }

                }

            }else{

                reason = "No SSID";

            }

        }else{

            reason = "No WiFi";

        }

        return buildSkipParameters(false,reason);

    }

    /**
     * Hotel background rules, checked in this order: charging, failed-test count, hotel ids,
     * location service, Wi-Fi, SSID, then tested-before status. The first check that fails sets
     * the skip reason. Tests started here do not save their result, and take checkWithServer from
     * the settings.
     */
    private HashMap<String,Object> hotelBackgroundConditions(Context c, Intent serviceIntent, boolean ActiveApp, boolean AllowReminder, String CurrentSSID, String CurrentBSSID, int RunNumber){

        String reason;

        // With ActiveApp, both the charging requirement and waitIfBusy come from the AHBT settings
        // instead of the HBT settings.
        boolean chargingCond = BackgroundSpeedTestSettings.performHBTsOnlyWhenCharging(c);

        if(ActiveApp){

            chargingCond = BackgroundSpeedTestSettings.performAHBTsOnlyWhenCharging(c);

        }

        // If charging is not required this passes; if it is required, BatteryStats must report
        // charging.
        if(!chargingCond || new BatteryStats().isCharging(c)){

            SpeedTestFailedTests failedTests = new SpeedTestFailedTests();

            if(!failedTests.tooManyFailedTestsForHT(c,CurrentSSID)){

                // A hotel id list is needed only when hotelIdNecessaryHBTs is on; a null list then
                // gives "No HotelId".
                if(!BackgroundSpeedTestSettings.hotelIdNecessaryHBTs(c) || new HotelIds().getCurrentlyValidHotelIds(c) != null){

                    boolean waitIfBusy = BackgroundSpeedTestSettings.waitIfBusyHBTs(c);

                    if(ActiveApp){

                        waitIfBusy = BackgroundSpeedTestSettings.waitIfBusyAHBTs(c);

                    }

                    BackgroundSpeedTestSettings.allowReminderForHBTs(c);

                    if(new IsLocationWorking().locationWorking(c)){

                        if(new NetworkInformation(c).connectionIsWiFi()){

                            if(CurrentSSID != null && new NetworkInformation(c).getCurrentSSID() != null){

                                // An untested network that is on the bad-SSID list falls to the
                                // else branch and is reported as "Bad SSID".
                                if(!statistics.ssidTestedCombined(c,CurrentSSID,false) && !BackgroundSpeedTestSettings.isBadSSID(c,CurrentSSID)){

                                    return buildTestParameters(false,serviceIntent,waitIfBusy,true,"Wifi",CurrentSSID,RunNumber,"HBackgroundSpeedTest",BackgroundSpeedTestSettings.checkHTWithServer(c));

                                }else{

                                    if(BackgroundSpeedTestSettings.isBadSSID(c,CurrentSSID)){

                                        reason = "Bad SSID";

                                    }else{

                                        // As on the Wi-Fi path, a null result (no matching
                                        // history) is treated as reachable.
                                        Boolean hasInternet = testNetwork(c,CurrentSSID,CurrentBSSID,false);

                                        if(hasInternet == null || hasInternet){

                                            // Repetition uses the same repeatBackgroundTests
                                            // setting as the regular background path.
                                            if(new BackgroundSpeedTestSettings().repeatBackgroundTests(c)){

                                                int N = countTests(c,CurrentSSID,CurrentBSSID,false);

                                                long lastTestDate = lastTestTime(c,CurrentSSID,CurrentBSSID,false);

                                                long ms = new OptimalSpeedTestInterval().determineOptimalIntervalBetweenSpeedTestInMillis(c,N,true);

                                                // An elapsed time equal to ms starts a test.
                                                if(System.currentTimeMillis() - lastTestDate < ms){

                                                    reason = "Too Soon";

                                                }else{

                                                    return buildTestParameters(false,serviceIntent,waitIfBusy,true,"Wifi",CurrentSSID,RunNumber,"HBackgroundSpeedTest",BackgroundSpeedTestSettings.checkHTWithServer(c));

                                                }

                                            }else{

                                                reason = "No Repeating";

                                            }

                                        }else{

                                            reason = "No Network";

                                        }

                                    }

                                }

                            }else{

                                reason = "No SSID";

                            }

                        }else{

                            reason = "No WiFi";

                        }

                    }else{

                        reason = "No Location Service";

                    }

                }else{

                    reason = "No HotelId";

                }

            }else{

                reason = "Too Many Failed Tests";

            }

        }else{

            reason = "Not Charging";

        }

        return buildSkipParameters(false,reason);

    }

    /**
     * StartTest is always true and saveTestResult is always present; every other key is added only
     * for a non-null argument, so readers must allow for missing keys. Example: a manual test has
     * no connectionType or testSSID key. At every call site the third argument is the wait-if-busy
     * flag, stored under checkNetworkActivityBool.
     */
    private HashMap<String,Object> buildTestParameters(boolean saveResult, Intent serviceIntent, Boolean checkNetworkActivityBool, Boolean checkConnectionBeforeTest, String connectionType, String SSID, Integer runNumber, String testType, Boolean checkWithServer){

        HashMap<String,Object> map = new HashMap<>();

        map.put("StartTest",true);

        map.put("saveTestResult",saveResult);

        if(serviceIntent != null){

            map.put("serviceIntent",serviceIntent);

        }

        if(checkNetworkActivityBool != null){

            map.put("checkNetworkActivityBool",checkNetworkActivityBool);

        }

        if(checkConnectionBeforeTest != null){

            map.put("checkConnectionBeforeTest",checkConnectionBeforeTest);

        }

        if(connectionType != null){

            map.put("connectionType",connectionType);

        }

        if(SSID != null){

            map.put("testSSID",SSID);

        }

        if(runNumber != null){

            map.put("runNumber",runNumber);

        }

        if(testType != null){

            map.put("testType",testType);

        }

        if(checkWithServer != null){

            map.put("checkWithServer",checkWithServer);

        }

        return map;

    }

    /**
     * log is true only for repeating-test skips; the reason key is added only when reason is
     * non-null.
     */
    private HashMap<String,Object> buildSkipParameters(boolean log, String reason){

        HashMap<String,Object> map = new HashMap<>();

        map.put("StartTest",false);

        map.put("log",log);

        if(reason != null){

            map.put("reason",reason);

        }

        return map;

    }

    /**
     * Returns the time of the last recorded test in milliseconds, compared by callers against
     * System.currentTimeMillis; scoped to lastLocation like countTests.
     */
    private long lastTestTime(Context context, String CurrentSSID, String CurrentBSSID, boolean wifiTest){

        if(lastLocation != null){

            return statistics.lastTested(context,CurrentSSID,CurrentBSSID,lastLocation.getLatitude(), lastLocation.getLongitude(),wifiTest);

        }else{

            return statistics.lastTested(context,CurrentSSID,CurrentBSSID,null, null,wifiTest);

        }

    }

    /**
     * Entry point. An intent with no TestType always starts a manual test. Otherwise type dispatch
     * runs when no test is unfinished for the current SSID, or when RunNumber is not 0. Example:
     * TestType "RepeatingSpeedTest", an unfinished test on the current SSID and RunNumber 0 skip
     * the repeating rules and resume as "UnfinishedTest". An unknown TestType with no unfinished
     * test skips as "no_reason_to_test"; with one, it falls through and resumes.
     */
    public HashMap<String, Object> determineRunningConditions(Context context, Intent serviceIntent){

        if(serviceIntent == null){

            return buildSkipParameters(false,"no_intent");

        }else{

            //2 cases -> 1: Test yourself (Button, repeating, background), 2:  unfinished Tests

            //TestType extra: RepeatingSpeedTest or BackgroundSpeedTest (when no TestType is sent via intent, it is a manual speed test)

            //extra: SSID, ConnectionType, WaitIfBusy, ActiveApp, AllowReminder, RunNumber

            String tmpSpeedTestType = serviceIntent != null ? serviceIntent.getStringExtra("TestType") : null;

            String tmpSSID = serviceIntent != null ? serviceIntent.getStringExtra("SSID") : null;
            String tmpConnectionType = serviceIntent != null ? serviceIntent.getStringExtra("ConnectionType") : null;
            boolean WaitIfBusy = serviceIntent != null ? serviceIntent.getBooleanExtra("WaitIfBusy",false) : false;
            int RunNumber;
            // Any failure reading the extra falls back to run number 0.
            try{
                RunNumber = serviceIntent.getIntExtra("RunNumber",0);
            }catch(Exception e){
                RunNumber = 0;
            }
            boolean AllowReminder = serviceIntent != null ? serviceIntent.getBooleanExtra("AllowReminder",true) : true;

            boolean ActiveApp = serviceIntent != null ? serviceIntent.getBooleanExtra("ActiveApp",false) : false;

            //now get the parameters

            NetworkInformation networkInformation = new NetworkInformation(context);
            BackgroundSpeedTestSettings backgroundSpeedTestSettings = new BackgroundSpeedTestSettings();

            // Read once and passed down; the background paths query getCurrentSSID again before
            // using it.
            String CurrentSSID = networkInformation.getCurrentSSID();
            String CurrentBSSID = networkInformation.getCurrentBSSID();

            if(tmpSpeedTestType == null){

                // A manual test saves its result but requests neither a busy check nor a
                // connection check.
                return buildTestParameters(true,serviceIntent,false,false,null,null,RunNumber,"ManualTest",false);

            }else{

                if(!networkInformation.testUnfinished(CurrentSSID) || RunNumber != 0){

                    String speedtestType = tmpSpeedTestType;

                    if(speedtestType.equalsIgnoreCase("RepeatingSpeedTest")){

                        return repeatingTestConditions(context,serviceIntent,tmpSSID,tmpConnectionType,WaitIfBusy,CurrentSSID,RunNumber);

                    }else if(speedtestType.equalsIgnoreCase("BackgroundSpeedTest")){

                        return backgroundTestConditions(context,serviceIntent,tmpSSID,tmpConnectionType,CurrentSSID,CurrentBSSID,RunNumber,ActiveApp,AllowReminder);

                    }else if(!networkInformation.testUnfinished(CurrentSSID)){

                        return buildSkipParameters(false,"no_reason_to_test");

                    }

                }

                // A resumed test uses the wait-if-busy flag stored for the current SSID, not the
                // intent extra.
                Boolean checkBusy = networkInformation.waitIfBusy(CurrentSSID);

                return buildTestParameters(true,serviceIntent,checkBusy,true,"Wifi",CurrentSSID,RunNumber,"UnfinishedTest",false);

            }

        }

    }

    /**
     * Three-valued result. With a location, statistics answers directly. Without one, statistics
     * answers only when a matching record exists; otherwise the result is null, which both callers
     * treat like true.
     */
    public Boolean testNetwork(Context context, String SSID, String BSSID, boolean wifiTest){

        if(lastLocation != null){

            return statistics.testWiFiNetwork(context,SSID,BSSID,lastLocation.getLatitude(), lastLocation.getLongitude(),wifiTest);

        }else if(statistics.hasMatch(context,SSID,BSSID,null,null,wifiTest)){

            return statistics.testWiFiNetwork(context,SSID,BSSID,null, null,wifiTest);

        }else{

            return null;

        }

    }

}
