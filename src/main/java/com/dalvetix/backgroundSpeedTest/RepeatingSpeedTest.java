/*
 * Keeps scheduled speed tests as JSON maps in the "ScheduledSpeedTests" preferences file, one
 * entry per test keyed by its decimal ID, and keeps AlarmManager alarms aimed at
 * SpeedSpotAlarmReceiver in step with them, using the test ID as the PendingIntent request code.
 * SetRepeatingTest arms the first alarm and, when asked, saves the entry. When that alarm fires,
 * startIntentService either re-arms the next run or pauses the test, then starts the speed test
 * service. reactivateAllScheduledTests rebuilds alarms from the stored entries, but only while the
 * HasActiveTests flag in "RepeatingSpeedTests" is set; saveRepeatingTest recomputes that flag
 * after every save. Changes are announced with the local broadcast "RegularSpeedTestUpdate".
 */
package com.dalvetix.backgroundSpeedTest;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvetix.speedtest.SpeedTestForegroundIntentService;
import com.dalvetix.speedtest.SpeedTestIntentService;
import com.dalvetix.speedtest.SpeedTestLog;
import com.dalvetix.timing.GetTimes;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class RepeatingSpeedTest {

    /**
     * One Gson per instance, used by both loading and saving; convertLegacyPrefs makes its own.
     */
    Gson gson = new Gson();

    /**
     * Returns null when no entry exists for the ID. Gson turns every JSON number into a Double, so
     * the numeric fields are cast back to int or long here. A stored entry that lacks TestID or
     * StartTimeInMillis throws a NullPointerException.
     */
    private HashMap<String, Object> loadTestFromPrefs(Context context, int ID) {
        HashMap<String, Object> test = null;
        SharedPreferences sharedPref = context.getSharedPreferences("ScheduledSpeedTests", Context.MODE_PRIVATE);
        String listOfTestsJSON = sharedPref.getString("" + ID, null);
        if (listOfTestsJSON != null) {
            Type type = new TypeToken<HashMap<String, Object>>() {
            }.getType();
            test = gson.fromJson(listOfTestsJSON, type);

            test.put("TestID", ((Number) test.get("TestID")).intValue());
            test.put("StartTimeInMillis", ((Number) test.get("StartTimeInMillis")).longValue());
            // RepetitionInMillis may be missing and then stays absent; reactivateAllScheduledTests
            // falls back to a 30-day interval for such entries.
            if (test.get("RepetitionInMillis") != null) {
                test.put("RepetitionInMillis", ((Number) test.get("RepetitionInMillis")).longValue());
            }
            if (test.get("EndInMillis") != null) {
                test.put("EndInMillis", ((Number) test.get("EndInMillis")).longValue());
            } else {
                // A test with no end is given Long.MAX_VALUE, so later "next run before end"
                // checks pass for it and callers never see a null EndInMillis.
                test.put("EndInMillis", Long.MAX_VALUE);
            }
        }
        return test;
    }

    /**
     * Moves the old single JSON array under "ListOfRepeatingSpeedTests" into one
     * "ScheduledSpeedTests" entry per TestID, then sets Converted. Once Converted is true, each
     * call only deletes the old array key, so the array survives until the call after the one that
     * migrated it.
     */
    private void convertLegacyPrefs(Context context) {
        if (context.getSharedPreferences("RepeatingSpeedTests", Context.MODE_PRIVATE).getBoolean("Converted", false)) {
            context.getSharedPreferences("RepeatingSpeedTests", Context.MODE_PRIVATE).edit().remove("ListOfRepeatingSpeedTests").apply();
            return;
        }
        String listOfTestsJSON;
        try {
            listOfTestsJSON = context.getSharedPreferences("RepeatingSpeedTests", Context.MODE_PRIVATE).getString("ListOfRepeatingSpeedTests", null);
            List<HashMap<String, Object>> listOfRepeatingSpeedTests = new ArrayList<>();
            Gson gson = new Gson();
            if (listOfTestsJSON != null) {
                Type type = new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType();
                listOfRepeatingSpeedTests = gson.fromJson(listOfTestsJSON, type);
            }

            // An exception from any entry, such as one without TestID, ends the loop, but
            // Converted is still set below, so entries after it are not migrated on a later call.
            try {
                for (HashMap<String, Object> test : listOfRepeatingSpeedTests) {
                    // Gson reads the ID back as a Double, so it is read through Number to get the
                    // int key.
                    int ID = ((Number) test.get("TestID")).intValue();

                    context.getSharedPreferences("ScheduledSpeedTests", Context.MODE_PRIVATE).edit().putString("" + ID, gson.toJson(test)).apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            context.getSharedPreferences("RepeatingSpeedTests", Context.MODE_PRIVATE).edit().putBoolean("Converted", true).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * SharedPreferences.apply updates the in-memory copy at once and writes to disk later, so a
     * following loadTestFromPrefs already sees the new entry. On OutOfMemoryError the entry is
     * simply not saved.
     */
    private void saveTestToPrefs(Context context, int ID, HashMap<String, Object> test) {
        try {
            context.getSharedPreferences("ScheduledSpeedTests", Context.MODE_PRIVATE).edit().putString("" + ID, gson.toJson(test)).apply();
        } catch (OutOfMemoryError oome) {
            oome.printStackTrace();
        }
    }

    private void setHasActiveTestsFlag(Context context, Boolean value) {
        if (context != null) {
            context.getSharedPreferences("RepeatingSpeedTests", Context.MODE_PRIVATE).edit().putBoolean("HasActiveTests", value).apply();
        }
    }

    private void removeTestFromPrefs(Context context, Integer testID) {
        context.getSharedPreferences("ScheduledSpeedTests", Context.MODE_PRIVATE).edit().remove(String.valueOf(testID)).apply();
    }

    /**
     * Merges the given values into the stored entry: a null argument keeps the stored value.
     * Example: PauseRepeatingTest passes only active=false, so an existing entry keeps every field
     * but Active. If no entry exists, it creates {TestID, Active:false}.
     */
    private void saveRepeatingTest(Context context, Integer testID, String SSID, Boolean active, Boolean repeating, Boolean waitIfBusy, Long startTimeInMillis, Long repetitionInMillis, Long endInMillis, String testType, String connectionType, Boolean exactTiming) {
        convertLegacyPrefs(context);
        // The flag is cleared first and recomputed at the end from all stored entries, so it
        // reflects the state after this save.
        setHasActiveTestsFlag(context, false);
        // A null ID gets the first free one, so testID is never null below and the null fallback
        // for TestID is never taken.
        if (testID == null) {
            testID = getFirstFreeIDInPrefs(context);
        }
        HashMap<String, Object> test = loadTestFromPrefs(context, testID);
        if (test != null) {
            // save the added value to the existing test
            HashMap<String, Object> updatedScheduledTest = new HashMap<>();

            if (SSID != null) {
                updatedScheduledTest.put("SSID", SSID);
            } else {
                updatedScheduledTest.put("SSID", test.get("SSID"));
            }
            if (testID != null) {
                updatedScheduledTest.put("TestID", testID);
            } else {
                updatedScheduledTest.put("TestID", test.get("TestID"));
            }
            if (active != null) {
                updatedScheduledTest.put("Active", active);
            } else {
                updatedScheduledTest.put("Active", test.get("Active"));
            }
            if (repeating != null) {
                updatedScheduledTest.put("RepeatTest", repeating);
            } else {
                updatedScheduledTest.put("RepeatTest", test.get("RepeatTest"));
            }
            if (waitIfBusy != null) {
                updatedScheduledTest.put("WaitIfBusy", waitIfBusy);
            } else {
                updatedScheduledTest.put("WaitIfBusy", test.get("WaitIfBusy"));
            }
            if (startTimeInMillis != null) {
                updatedScheduledTest.put("StartTimeInMillis", startTimeInMillis);
            } else {
                updatedScheduledTest.put("StartTimeInMillis", test.get("StartTimeInMillis"));
            }
            if (repetitionInMillis != null) {
                updatedScheduledTest.put("RepetitionInMillis", repetitionInMillis);
            } else {
                updatedScheduledTest.put("RepetitionInMillis", test.get("RepetitionInMillis"));
            }
            if (testType != null) {
                updatedScheduledTest.put("TestType", testType);
            } else {
                updatedScheduledTest.put("TestType", test.get("TestType"));
            }
            if (connectionType != null) {
                updatedScheduledTest.put("ConnectionType", connectionType);
            } else {
                updatedScheduledTest.put("ConnectionType", test.get("ConnectionType"));
            }
            if (endInMillis != null) {
                updatedScheduledTest.put("EndInMillis", endInMillis);
            } else {
                // The loaded entry already holds Long.MAX_VALUE when it had no end, so an update
                // writes that value out explicitly.
                updatedScheduledTest.put("EndInMillis", test.get("EndInMillis"));
            }
            if (exactTiming != null) {
                updatedScheduledTest.put("ExactTiming", exactTiming);
            } else {
                updatedScheduledTest.put("ExactTiming", test.get("ExactTiming"));
            }

            saveTestToPrefs(context, testID, updatedScheduledTest);
        } else { // create new entry

            // A new entry holds TestID plus only the arguments that were non-null; missing keys
            // are later read as null.
            HashMap<String, Object> newTest = new HashMap<>();


            if (SSID != null) {
                newTest.put("SSID", SSID);
            }
            newTest.put("TestID", testID);
            if (active != null) {
                newTest.put("Active", active);
            }
            if (repeating != null) {
                newTest.put("RepeatTest", repeating);
            }
            if (waitIfBusy != null) {
                newTest.put("WaitIfBusy", waitIfBusy);
            }
            if (startTimeInMillis != null) {
                newTest.put("StartTimeInMillis", startTimeInMillis);
            }
            if (repetitionInMillis != null) {
                newTest.put("RepetitionInMillis", repetitionInMillis);
            }
            if (testType != null) {
                newTest.put("TestType", testType);
            }
            if (connectionType != null) {
                newTest.put("ConnectionType", connectionType);
            }
            if (endInMillis != null) {
                newTest.put("EndInMillis", endInMillis);
            }
            if (exactTiming != null) {
                newTest.put("ExactTiming", exactTiming);
            }


            saveTestToPrefs(context, testID, newTest);
        }
        refreshHasActiveTests(context);
    }

    private void broadcastUpdate(Context context) {
        Intent intent = new Intent("RegularSpeedTestUpdate");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Sets the flag to true if any stored entry has Active == true, and to false otherwise;
     * setToTrue prevents writing the flag more than once. The list load also runs the legacy
     * migration.
     */
    private void refreshHasActiveTests(Context context) {
        //refresh list
        List<HashMap<String, Object>> listOfTests = getListOfRepeatingSpeedTestsInPrefs(context);
        boolean setToTrue = false;
        for (HashMap<String, Object> test : listOfTests) {
            if (!setToTrue && test != null && test.get("Active") != null && (Boolean) test.get("Active")) {
                setHasActiveTestsFlag(context, true);
                setToTrue = true;
            }
        }
        if (!setToTrue) {
            setHasActiveTestsFlag(context, false);
        }
    }

    /**
     * Reads only the cached flag, not the entries; it is false when never written or when context
     * is null.
     */
    private boolean hasActiveTests(Context context) {
        if (context != null) {
            return context.getSharedPreferences("RepeatingSpeedTests", Context.MODE_PRIVATE).getBoolean("HasActiveTests", false);
        }
        return false;
    }

    /**
     * Matching alarms use the same receiver and request code. Extras are not compared when
     * matching PendingIntents, so this cancels the alarm armed with full extras by
     * SetRepeatingTest or startIntentService. testID must not be null, because it is unboxed for
     * the request code.
     */
    public void PauseRepeatingTest(Context context, Integer testID) {
        Intent myIntent = new Intent(context, SpeedSpotAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, testID, myIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }

        //saveState
        saveRepeatingTest(context, testID, null, false, null, null, null, null, null, null, null, null);
    }

    /**
     * With onlyTemporary, entries whose TestType equals "BackgroundSpeedTest" (case-insensitive)
     * are kept, and all others are removed, including those with no TestType. Each removal sends
     * its own update broadcast.
     */
    public void RemoveAllRepeatingTest(Context context, Boolean onlyTemporary) {
        List<HashMap<String, Object>> listOfRepeatingSpeedTests = getListOfRepeatingSpeedTestsInPrefs(context);
        for (HashMap<String, Object> repeatingSpeedTest : listOfRepeatingSpeedTests) {
            if (repeatingSpeedTest.get("TestID") != null) {
                if (!onlyTemporary) {
                    // The cast to Integer works because loadTestFromPrefs has already turned
                    // TestID into an int.
                    RemoveRepeatingTest(context, (Integer) repeatingSpeedTest.get("TestID"));
                } else {
                    if (repeatingSpeedTest.get("TestType") == null || !((String) repeatingSpeedTest.get("TestType")).equalsIgnoreCase("BackgroundSpeedTest")) {
                        RemoveRepeatingTest(context, (Integer) repeatingSpeedTest.get("TestID"));
                    }
                }
            }
        }
    }

    public void RemoveRepeatingTest(Context context, Integer testID) {
        RemoveRepeatingTest(context, testID, true);
    }

    /**
     * Cancels the alarm the same way PauseRepeatingTest does, then deletes the entry instead of
     * marking it inactive. The HasActiveTests flag is not recomputed here.
     */
    public void RemoveRepeatingTest(Context context, Integer testID, boolean broadcastUpdate) {
        Intent myIntent = new Intent(context, SpeedSpotAlarmReceiver.class);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, testID, myIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }

        //remove saved state
        removeTestFromPrefs(context, testID);
        if (broadcastUpdate) {
            broadcastUpdate(context);
        }
    }

    public void SetRepeatingTest(Context context, String SSID, Long startTimeInMillis, Long repetitionInMillis, Long endInMillis, Integer testID, Boolean active, Boolean repeating, Boolean waitIfBusy, String testType, String connectionType, Boolean exactTiming, boolean broadcastUpdate) {
        if (testType == null) {
            testType = "RepeatingSpeedTest";
        }

        // Both null and -1 mean "new test" and get the lowest unused ID.
        if (testID == null || testID == -1) {
            testID = getFirstFreeIDInPrefs(context);
        }

        // active is unboxed, so it must not be null. When it is true, startTimeInMillis must also
        // be non-null, because it is unboxed for the alarm time.
        if (active) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The extras carry everything startIntentService needs, because the fired intent is
            // passed on to it and copied into the next alarm.
            Intent intent = new Intent(context, SpeedSpotAlarmReceiver.class);
            intent.putExtra("SSID", SSID);
            intent.putExtra("ID", testID);
            intent.putExtra("WaitIfBusy", waitIfBusy);
            intent.putExtra("TestType", testType);
            intent.putExtra("ConnectionType", connectionType);
            intent.putExtra("StartTimeInMillis", startTimeInMillis);
            intent.putExtra("ExactTiming", exactTiming);
            if (endInMillis != null) {
                intent.putExtra("EndInMillis", endInMillis);
            }

            intent.putExtra("Repeating", repeating);
            // RepetitionInMillis is attached only for repeating tests; for others,
            // startIntentService computes with its 30-day default but never uses the result to
            // re-arm.
            if (repeating != null && repeating && repetitionInMillis != null) {
                intent.putExtra("RepetitionInMillis", repetitionInMillis);
            }

            SpeedTestLog log = new SpeedTestLog();
            intent.putExtra("connectionObject", log.getConnectionObject(connectionType, null, SSID, null, null, null, null).toString());

            // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with this request code so the
            // new extras are delivered, and AlarmManager.set replaces an alarm already set for a
            // matching PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, testID, intent, PendingIntent.FLAG_CANCEL_CURRENT);

            if (alarmManager != null) {
                // Before KitKat, set is exact; from KitKat on, set may be delayed and only
                // setExact keeps the time. A SecurityException leaves the test without an alarm,
                // but the entry is still saved below.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    try {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, startTimeInMillis, pendingIntent);
                    } catch (SecurityException se) {
                        se.printStackTrace();
                    }
                } else if (exactTiming != null && exactTiming) {
                    try {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, startTimeInMillis, pendingIntent);
                    } catch (SecurityException se) {
                        se.printStackTrace();
                    }
                } else {
                    try {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, startTimeInMillis, pendingIntent);
                    } catch (SecurityException se) {
                        se.printStackTrace();
                    }
                }
            }
        } else {
            // Pausing already saves Active=false; the save below, when requested, merges the
            // remaining values over it.
            PauseRepeatingTest(context, testID);
        }

        // With broadcastUpdate false, as reactivateAllScheduledTests passes, nothing is saved. The
        // stored entry therefore keeps its original StartTimeInMillis and not the next-run time
        // that was armed.
        if (broadcastUpdate) {
            saveRepeatingTest(context, testID, SSID, active, repeating, waitIfBusy, startTimeInMillis, repetitionInMillis, endInMillis, testType, connectionType, exactTiming);
            broadcastUpdate(context);
        }
    }

    /**
     * Milliseconds until the start, clamped at zero: a start 90000 ms ahead gives 90000, and a
     * start 5000 ms in the past gives 0.
     */
    public long getExpectedTriggerInMillis(long startTimeInMillis) {
        long triggerLong = startTimeInMillis - System.currentTimeMillis();
        if (triggerLong < 0) {
            return 0L;
        }
        return triggerLong;
    }

    /**
     * Returns the smallest non-negative ID not used as a key, never 9999 to 10001: reaching 9999
     * jumps to 10002. Each pass over the IDs bumps the candidate on every match, and passes repeat
     * until one finds no match, so key order does not matter. Example: IDs {3,0,1}, first pass: 0
     * matches, giving 1; 1 matches, giving 2; second pass has no match, so 2 is returned. Every
     * key must parse as an int.
     */
    public int getFirstFreeIDInPrefs(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("ScheduledSpeedTests", Context.MODE_PRIVATE);
        Set<String> listOfTestsKey = sharedPref.getAll().keySet();
        List<Integer> listOfTestsIDs = new ArrayList<>();

        for (String key : listOfTestsKey) {
            int keyInt = Integer.valueOf(key);
            listOfTestsIDs.add(keyInt);
        }

        if (listOfTestsIDs.size() > 0) {
            Boolean noHitsInFor = false;
            int valueToTest = 0;
            while (!noHitsInFor) {
                noHitsInFor = true;
                for (Integer i : listOfTestsIDs) {
                    if (i == valueToTest) {
                        noHitsInFor = false;
                        valueToTest++;
                        if (valueToTest >= 9999 && valueToTest <= 10001) {
                            valueToTest = 10002;
                        }
                    }
                }
            }

            return valueToTest;
        } else {
            return 0;
        }
    }

    /**
     * Runs the legacy migration first, then loads each key through loadTestFromPrefs so numeric
     * fields come back as int or long. Order follows the preferences map, not ID order.
     */
    public ArrayList<HashMap<String, Object>> getListOfRepeatingSpeedTestsInPrefs(Context context) {
        convertLegacyPrefs(context);
        SharedPreferences sharedPreferences = context.getSharedPreferences("ScheduledSpeedTests", Context.MODE_PRIVATE);

        Map<String, ?> allEntries = sharedPreferences.getAll();
        ArrayList<HashMap<String, Object>> listOfTests = new ArrayList<>();
        if (allEntries != null && allEntries.size() > 0) {
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                int testID = Integer.valueOf(entry.getKey());
                HashMap<String, Object> test = loadTestFromPrefs(context, testID);
                listOfTests.add(test);

            }
        }


        return listOfTests;
    }

    public void reactivateAllScheduledTests(Context context) {
        // The cached flag lets this skip loading all entries when no test is active.
        if (context != null && hasActiveTests(context)) { //check bool that only updates when active test is set to active
            List<HashMap<String, Object>> listOfTests = getListOfRepeatingSpeedTestsInPrefs(context);
            for (HashMap<String, Object> test : listOfTests) {
                try {
                    // Only tests that are both active and repeating are re-armed or paused; all
                    // others are left alone.
                    if (test.get("Active") != null && (Boolean) test.get("Active") && test.get("RepeatTest") != null && (Boolean) test.get("RepeatTest")) {

                        GetTimes getTimes = new GetTimes();
                        Long repetitionInMillis;
                        Long nextExecutionInMillis;

                        if (test.get("StartTimeInMillis") != null && test.get("RepetitionInMillis") != null) {
                            nextExecutionInMillis = getTimes.getNextExecutionInMillis(((Number) test.get("StartTimeInMillis")).longValue(), ((Number) test.get("RepetitionInMillis")).longValue());
                            repetitionInMillis = ((Number) test.get("RepetitionInMillis")).longValue();
                        } else {
                            // Without a stored start or interval, the next run is computed from
                            // now with a 30-day interval.
                            nextExecutionInMillis = getTimes.getNextExecutionInMillis(System.currentTimeMillis(), AlarmManager.INTERVAL_DAY * 30);
                            repetitionInMillis = AlarmManager.INTERVAL_DAY * 30;
                        }

                        // EndInMillis is always set after loading, so in practice this compares
                        // the next run with the end, or with Long.MAX_VALUE when there is no end.
                        if (test.get("EndInMillis") != null && nextExecutionInMillis < ((Number) test.get("EndInMillis")).longValue()) {
                            if (test.get("TestID") != null) {
                                SetRepeatingTest(context, (String) test.get("SSID"), nextExecutionInMillis, repetitionInMillis, ((Number) test.get("EndInMillis")).longValue(),
                                        ((Number) test.get("TestID")).intValue(), (Boolean) test.get("Active"), (Boolean) test.get("RepeatTest"), (Boolean) test.get("WaitIfBusy"),
                                        (String) test.get("TestType"), (String) test.get("ConnectionType"), test.get("ExactTiming") != null ? (Boolean) test.get("ExactTiming") : false, false);
                            }
                        } else {
                            if (test.get("TestID") != null) {
                                PauseRepeatingTest(context, ((Number) test.get("TestID")).intValue());
                            }
                        }
                    }
                } catch (OutOfMemoryError oome) {
                    oome.printStackTrace();
                }
            }
        }
    }

    /**
     * Handles one fired alarm. A repeating test is re-armed for its next run before its end, or
     * paused once past it. A one-off test with an ID is paused, which marks it inactive. Either
     * way the speed test service is then started and an update is broadcast.
     */
    public void startIntentService(Context context, Intent intent) {

        GetTimes getTimes = new GetTimes();

        // Computed from the alarm extras, with defaults of now and 30 days when they are missing.
        Long nextExecutionInMillis = getTimes.getNextExecutionInMillis(intent.getLongExtra("StartTimeInMillis", System.currentTimeMillis()), intent.getLongExtra("RepetitionInMillis", AlarmManager.INTERVAL_DAY * 30));

        if (intent.getBooleanExtra("Repeating", false)) {
            // With no EndInMillis extra there is no limit, so a repeating alarm without an end
            // time keeps being rearmed.
            if (nextExecutionInMillis < intent.getLongExtra("EndInMillis", Long.MAX_VALUE)) {
                if (intent.getIntExtra("ID", -1) != -1) {
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                    Intent intentRepetition = new Intent(context, SpeedSpotAlarmReceiver.class);
                    // All extras are copied unchanged, including the original StartTimeInMillis,
                    // so every later firing computes its next run from the same start and
                    // interval.
                    intentRepetition.putExtras(intent.getExtras());

                    // Same receiver and request code as in SetRepeatingTest, so this replaces that
                    // test's alarm.
                    PendingIntent pendingIntentRepetition = PendingIntent.getBroadcast(context, intent.getIntExtra("ID", -1), intentRepetition, PendingIntent.FLAG_CANCEL_CURRENT);

                    Boolean exactTiming = intent.getBooleanExtra("ExactTiming", false);

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, nextExecutionInMillis, pendingIntentRepetition);
                    } else if (!exactTiming) {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, nextExecutionInMillis, pendingIntentRepetition);
                    } else {
                        try {
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextExecutionInMillis, pendingIntentRepetition);
                        } catch (SecurityException se) {
                            se.printStackTrace();
                        }
                    }
                }
            } else {
                if (intent.getIntExtra("ID", -1) != -1) {
                    PauseRepeatingTest(context, intent.getIntExtra("ID", -1));
                }
            }
        } else if (intent.getIntExtra("ID", -1) != -1) {
            PauseRepeatingTest(context, intent.getIntExtra("ID", -1));
        }


        // From Android O on, a foreground service is started with startForegroundService; older
        // versions start the plain service.
        Intent serviceIntent = new Intent(context, SpeedTestIntentService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            serviceIntent = new Intent(context, SpeedTestForegroundIntentService.class);
        }
        serviceIntent.putExtra("TestType", intent.getStringExtra("TestType"));
        serviceIntent.putExtra("SSID", intent.getStringExtra("SSID"));
        serviceIntent.putExtra("ID", intent.getIntExtra("ID", -1));
        // WaitIfBusy defaults to true when the alarm carried none; StartTime is the moment the
        // alarm was handled, not the scheduled time.
        serviceIntent.putExtra("WaitIfBusy", intent.getBooleanExtra("WaitIfBusy", true));
        serviceIntent.putExtra("Repeating", intent.getBooleanExtra("Repeating", false));
        serviceIntent.putExtra("EndInMillis", intent.getLongExtra("EndInMillis", Long.MAX_VALUE));
        serviceIntent.putExtra("RunNumber", intent.getIntExtra("RunNumber", 0));
        serviceIntent.putExtra("StartTime", System.currentTimeMillis());
        serviceIntent.putExtra("ConnectionType", intent.getStringExtra("ConnectionType"));


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
        broadcastUpdate(context);

    }


}
