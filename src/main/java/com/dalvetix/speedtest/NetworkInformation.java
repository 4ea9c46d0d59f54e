/*
 * Keeps per-network speed-test bookkeeping and reads the device's current connection state.
 * Statistics live in SharedPreferences. Each network gets its own file, named by passing the
 * network string through stringWithoutPathSeperators. Shared files hold global timestamps, the
 * tested-network lists, cellular data limits, per-connection upload methods and the last
 * connection change. The connectionIs* checks and the SSID, BSSID and internal IP lookups call
 * getConnectionType afresh each time, so each result reflects the moment of that call. Connection
 * IDs take the form "WiFi_<ssid>", "Cell_<carrier>" or a fallback. The upload-method and
 * connection-change methods share this form and must build it the same way.
 */
package com.dalvetix.speedtest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvetix.support.CleanString;

import java.lang.reflect.Type;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class NetworkInformation {

    /**
     * The per-network preference files and system services are read through this context.
     */
    Context context;
    CleanString cleaner = new CleanString();

    Gson gson = new Gson();

    public NetworkInformation(Context c) {
        context = c;
    }

    /**
     * Uses decimal megabytes, so 5 becomes 5,000,000.
     */
    private long megabytesToBytes(int mb) {
        // Long arithmetic keeps large limits from overflowing int: 3000 MB gives 3,000,000,000,
        // which is beyond the int range.
        return mb * 1000L * 1000;
    }

    //***Instance Methods***//
    public void addNetworkTestResults(String network, boolean hiddenNetwork) {
        // Records one finished test; a null network does nothing. Visible and hidden tests are
        // counted apart. The first test of a network adds it to the matching list and sets its
        // "tested before" flag, so the list gets no duplicates. Every call stamps the global and
        // per-network last-test times and raises the counter. The call ends by clearing the
        // unfinished markers.
        if (network != null) {
            if (!hiddenNetwork) {

                if (!networkTestedBefore(cleaner.stringWithoutPathSeperators(network))) {
                    Log.d("TestNetworks", "Network Added");
                    addNetworkToTestedNetworks(cleaner.stringWithoutPathSeperators(network));
                    // This flag is what networkTestedBefore reads, so later calls skip the list
                    // insertion.
                    context.getSharedPreferences(cleaner.stringWithoutPathSeperators(network), Context.MODE_PRIVATE).edit().putBoolean("NetworkTestedBefore", true).apply();
                }

                // The global time feeds lastTestInMillis; the per-network time below feeds
                // lastTestedInMillis.
                context.getSharedPreferences("GeneralNetworkStats", Context.MODE_PRIVATE).edit().putLong("LastTestInMillis", System.currentTimeMillis()).apply();

                context.getSharedPreferences(cleaner.stringWithoutPathSeperators(network), Context.MODE_PRIVATE).edit().putLong("LastTestedInMillis", System.currentTimeMillis()).apply();

                // numberOfTests defaults to 0, so the first test stores 1.
                context.getSharedPreferences(cleaner.stringWithoutPathSeperators(network), Context.MODE_PRIVATE).edit().putInt("NumberOfTests", numberOfTests(cleaner.stringWithoutPathSeperators(network)) + 1).apply();
            } else {
                if (!networkHiddenTestedBefore(cleaner.stringWithoutPathSeperators(network))) {
                    Log.d("TestNetworks", "Network Added");
                    addNetworkToHiddenTestedNetworks(cleaner.stringWithoutPathSeperators(network));
                    context.getSharedPreferences(cleaner.stringWithoutPathSeperators(network), Context.MODE_PRIVATE).edit().putBoolean("NetworkHiddenTestedBefore", true).apply();
                }

                context.getSharedPreferences("GeneralNetworkStats", Context.MODE_PRIVATE).edit().putLong("LastHiddenTestInMillis", System.currentTimeMillis()).apply();

                context.getSharedPreferences(cleaner.stringWithoutPathSeperators(network), Context.MODE_PRIVATE).edit().putLong("LastHiddenTestedInMillis", System.currentTimeMillis()).apply();

                // Only the stored hidden counter is incremented; numberOfHiddenTests adds the visible
                // count when it is read.
                context.getSharedPreferences(cleaner.stringWithoutPathSeperators(network), Context.MODE_PRIVATE).edit().putInt("NumberOfHiddenTests", context.getSharedPreferences(cleaner.stringWithoutPathSeperators(network), Context.MODE_PRIVATE).getInt("NumberOfHiddenTests", 0) + 1).apply();
            }
            // Runs for visible and hidden tests alike, so a recorded result always clears
            // TestUnfinished and WaitIfBusy.
            setTestFinished(cleaner.stringWithoutPathSeperators(network));
        }
    }

    public void addNetworkToHiddenTestedNetworks(String network) {
        ArrayList<String> currentNetworkList = getTestedNetworks();
        currentNetworkList.add(cleaner.stringWithoutPathSeperators(network));
        String json = gson.toJson(currentNetworkList);
        context.getSharedPreferences("NetworkTestGeneralSettings", Context.MODE_PRIVATE).edit().putString("AllHiddenTestedNetworks", json).apply();
    }

    /**
     * Read-modify-write of the JSON list in NetworkTestGeneralSettings. It adds without checking
     * for duplicates, so addNetworkTestResults calls it only when networkTestedBefore is false.
     */
    public void addNetworkToTestedNetworks(String network) {
        ArrayList<String> currentNetworkList = getTestedNetworks();
        currentNetworkList.add(cleaner.stringWithoutPathSeperators(network));
        String json = gson.toJson(currentNetworkList);
        context.getSharedPreferences("NetworkTestGeneralSettings", Context.MODE_PRIVATE).edit().putString("AllTestedNetworks", json).apply();
    }

    /**
     * Returns the first non-loopback address of the requested family, upper-cased, scanning all
     * interfaces in enumeration order. Returns "" when none matches or enumeration throws.
     */
    public String cellularIP(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress().toUpperCase();
                        boolean isIPv4 = addr instanceof Inet4Address;
                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                // For example, "fe80::1%wlan0" becomes "FE80::1".
                                int delim = sAddr.indexOf('%'); // drop IPv6 zone suffix
                                return delim < 0 ? sAddr : sAddr.substring(0, delim);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Each check builds a fresh getConnectionType map. The comparison ignores case, and a missing
     * "Connection" key gives false.
     */
    public Boolean connectionIsCellular() {

        HashMap<String, Object> connectionDetails = getConnectionType();
        return connectionDetails.get("Connection") != null && ((String) connectionDetails.get("Connection")).equalsIgnoreCase("Cellular");
    }

    public Boolean connectionIsEthernet() {

        HashMap<String, Object> connectionDetails = getConnectionType();
        return connectionDetails.get("Connection") != null && ((String) connectionDetails.get("Connection")).equalsIgnoreCase("Ethernet");
    }

    public Boolean connectionIsWiFi() {

        HashMap<String, Object> connectionDetails = getConnectionType();
        return connectionDetails.get("Connection") != null && ((String) connectionDetails.get("Connection")).equalsIgnoreCase("Wifi");
    }

    /**
     * Builds the same ID as setLastConnectionChange and reports a duplicate only for the same ID
     * within 30 seconds of the stored time. For a change stored at time t, a same-network call at
     * t+29 s returns true and one at t+31 s returns false. Before setLastConnectionChange has run,
     * the stored ID is "". It never matches, because every ID built here is non-empty.
     */
    public boolean duplicateConnectionChangeNotification() {
        String id = "noConnection";
        if (connectionIsWiFi()) {
            // A null SSID still yields the ID "WiFi_null", which then compares like any other ID.
            id = "WiFi_" + getCurrentSSID();
        } else if (connectionIsCellular()) {
            id = "Cell_" + getCurrentCarrier();
        }

        String lastID = context.getSharedPreferences("LastConnectionChange", Context.MODE_PRIVATE).getString("LastID", "");
        long lastMillis = context.getSharedPreferences("LastConnectionChange", Context.MODE_PRIVATE).getLong("LastMillis", 0);

        //same network within 30 seconds -> duplicate
        return id.equalsIgnoreCase(lastID) && (System.currentTimeMillis() - Long.valueOf(lastMillis) < (30 * 1000));
    }

    /**
     * -1 is the "no limit set" sentinel and is returned as null. These limit methods use the
     * context argument, not the field.
     */
    public Integer getCellularDataLimitDownload(Context context) {

        Integer dataLimit = context.getSharedPreferences("Settings", Context.MODE_PRIVATE).getInt("CellularDownloadLimit", -1);

        if (dataLimit == -1) {
            dataLimit = null;
        }

        return dataLimit;
    }

    public Integer getCellularDataLimitUpload(Context context) {

        Integer dataLimit = context.getSharedPreferences("Settings", Context.MODE_PRIVATE).getInt("CellularUploadLimit", -1);

        if (dataLimit == -1) {
            dataLimit = null;
        }

        return dataLimit;
    }

    /**
     * Holds keys only for limits that are set, each a Long byte count. A download limit of 250 MB
     * maps to 250,000,000, and an unset upload limit leaves no "UploadLimit" key.
     */
    public HashMap<String, Object> getCellularDataLimitsInByte(Context context) {

        HashMap<String, Object> result = new HashMap<>();

        if (context.getSharedPreferences("Settings", Context.MODE_PRIVATE).getInt("CellularDownloadLimit", -1) != -1) {
            result.put("DownloadLimit", megabytesToBytes(context.getSharedPreferences("Settings", Context.MODE_PRIVATE).getInt("CellularDownloadLimit", -1)));
        }
        if (context.getSharedPreferences("Settings", Context.MODE_PRIVATE).getInt("CellularUploadLimit", -1) != -1) {
            result.put("UploadLimit", megabytesToBytes(context.getSharedPreferences("Settings", Context.MODE_PRIVATE).getInt("CellularUploadLimit", -1)));
        }

        return result;
    }

    /**
     * Returns an empty map when the context is null, no network is active or connected, or the
     * active type is none of Wi-Fi, mobile or Ethernet. Wi-Fi adds the RSSI under "SignalStrength"
     * when it can be read. Mobile adds the subtype name under "ConnectionSub".
     */
    public HashMap<String, Object> getConnectionType() {

        HashMap<String, Object> result = new HashMap<String, Object>();

        if (this.context != null) {//Connection Type (WiFi, Cellular, Ethernet)
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) { //Wifi
                    //There is connectivity
                    result.put("Connection", "Wifi");
                    //Signal
                    if (this.context != null) {
                        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        if (wifiManager != null) {
                            if (wifiManager.getConnectionInfo() != null) {
                                try {
                                    // A failure here is swallowed, so the map still reports Wi-Fi,
                                    // just without signal strength.
                                    result.put("SignalStrength", wifiManager.getConnectionInfo().getRssi());
                                } catch (Exception e) {
                                }
                            }
                        }
                    }

                } else if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    //There is connectivity
                    result.put("Connection", "Cellular");


                    String carrier = activeNetwork.getSubtypeName();
                    result.put("ConnectionSub", carrier);
                } else if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET) {
                    //There is connectivity
                    result.put("Connection", "Ethernet");
                }
            }
        }

        return result;
    }

    /**
     * Null unless on Wi-Fi. Quotes are stripped, and any exception leaves null.
     */
    public String getCurrentBSSID() {
        String currentBSSID = null;

        if (connectionIsWiFi()) {
            WifiManager wifiManager = null;

            try {
                wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                currentBSSID = wifiManager.getConnectionInfo().getBSSID();
                if (currentBSSID != null) {
                    // Removing quotes keeps the value in the same form as the SSID returned by
                    // getCurrentSSID.
                    currentBSSID = currentBSSID.replace("\"", "");
                }
            } catch (Exception e) {
            }
        }

        return currentBSSID;
    }

    /**
     * Falls back to "noCarrier" when there is no TelephonyManager or operator name, so "Cell_" IDs
     * are never "Cell_null".
     */
    public String getCurrentCarrier() {

        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String carrierName = "noCarrier";
        if (manager != null) {
            if (manager.getNetworkOperatorName() != null) {
                carrierName = manager.getNetworkOperatorName();
            }
        }

        return carrierName;
    }

    /**
     * Looks up the method stored by setCurrentNetworksDefaultUploadMethod under the current
     * connection's ID. 0 means none is stored, since the setter never writes 0.
     */
    public int getCurrentNetworksDefaultUploadMethod() {
        String id = "noID";
        if (connectionIsWiFi()) {
            id = "WiFi_" + getCurrentSSID();
        } else if (connectionIsCellular()) {
            id = "Cell_" + getCurrentCarrier();
        }

        return context.getSharedPreferences("NetworksDefaultUploadMethod", Context.MODE_PRIVATE).getInt(id, 0);
    }

    /**
     * Null unless on Wi-Fi, and any exception also yields null.
     */
    public String getCurrentSSID() {
        String ssid = null;

        if (connectionIsWiFi()) {

            WifiManager wifiManager = null;

            try {
                wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                ssid = wifiManager.getConnectionInfo().getSSID(); //Returns SSID for current connected wifi
                if (ssid != null) {
                    // Quotes are removed, so an SSID reported as "HomeNet" wrapped in quote marks
                    // comes back as HomeNet.
                    ssid = ssid.replace("\"", "");
                }
            } catch (Exception e) {
            }
        }
        return ssid;
    }

    /**
     * Returns an empty list when nothing is stored, so callers can append without a null check.
     */
    public ArrayList<String> getTestedNetworks() {
        String json = context.getSharedPreferences("NetworkTestGeneralSettings", Context.MODE_PRIVATE).getString("AllTestedNetworks", null);
        ArrayList<String> allTestedNetworks = new ArrayList<>();
        if (json != null) {
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            allTestedNetworks = gson.fromJson(json, type);
        }
        return allTestedNetworks;
    }

    /**
     * On Wi-Fi it formats the WifiManager's integer address and ignores useIPv4. On cellular it
     * scans interfaces the same way as cellularIP. Unlike cellularIP, it returns null rather than
     * "" when nothing is found, the context is null, or the connection is neither type.
     */
    public String internalIP(boolean useIPv4) {
        String ip = null;
        if (context != null) {
            if (connectionIsWiFi()) {
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wm != null) {
                    ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
                }
            } else if (connectionIsCellular()) {
                try {
                    List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                    for (NetworkInterface intf : interfaces) {
                        List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                        for (InetAddress addr : addrs) {
                            if (!addr.isLoopbackAddress()) {
                                String sAddr = addr.getHostAddress().toUpperCase();
                                boolean isIPv4 = addr instanceof Inet4Address;
                                if (useIPv4) {
                                    if (isIPv4) {
                                        ip = sAddr;
                                        return ip;
                                    }
                                } else {
                                    if (!isIPv4) {
                                        int delim = sAddr.indexOf('%'); // drop IPv6 zone suffix
                                        ip = delim < 0 ? sAddr : sAddr.substring(0, delim);
                                        return ip;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return ip;
    }

    public Long lastHiddenTestedInMillis(String network) {
        // Returns 0 when the network has never had a hidden test.
        return context.getSharedPreferences(cleaner.stringWithoutPathSeperators(network), Context.MODE_PRIVATE).getLong("LastHiddenTestedInMillis", 0);
    }

    /**
     * True when the last successful repeating test is more than 20 seconds old. With none
     * recorded, the stored default of 0 makes it true.
     */
    public boolean lastRepeatingTestLongEnoughAgo() {
        if ((System.currentTimeMillis() - lastSuccessfulRepeatingTest()) > (20 * 1000)) {
            return true;
        } else {
            return false;
        }
    }

    public Long lastSuccessfulRepeatingTest() {
        return context.getSharedPreferences("GeneralNetworkStats", Context.MODE_PRIVATE).getLong("LastSuccessfulRepeatingTest", 0);
    }

    public Long lastTestInMillis() {
        return context.getSharedPreferences("GeneralNetworkStats", Context.MODE_PRIVATE).getLong("LastTestInMillis", 0);
    }

    public Long lastTestedInMillis(String network) {
        return context.getSharedPreferences(cleaner.stringWithoutPathSeperators(network), Context.MODE_PRIVATE).getLong("LastTestedInMillis", 0);
    }

    public Boolean networkHiddenTestedBefore(String network) {
        return context.getSharedPreferences(cleaner.stringWithoutPathSeperators(network), Context.MODE_PRIVATE).getBoolean("NetworkHiddenTestedBefore", false);
    }

    public Boolean networkTestedBefore(String network) {
        return context.getSharedPreferences(cleaner.stringWithoutPathSeperators(network), Context.MODE_PRIVATE).getBoolean("NetworkTestedBefore", false);
    }

    /**
     * The hidden total includes visible tests: 3 stored hidden tests plus 5 visible ones give 8.
     */
    public int numberOfHiddenTests(String network) {
        return context.getSharedPreferences(cleaner.stringWithoutPathSeperators(network), Context.MODE_PRIVATE).getInt("NumberOfHiddenTests", 0) + numberOfTests(network);
    }

    public int numberOfTests(String network) {
        return context.getSharedPreferences(cleaner.stringWithoutPathSeperators(network), Context.MODE_PRIVATE).getInt("NumberOfTests", 0);
    }

    public void setCellularDataLimitDownloadMB(Context context, int limit) {
        context.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putInt("CellularDownloadLimit", limit).apply();
    }

    public void setCellularDataLimitUploadMB(Context context, int limit) {
        context.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putInt("CellularUploadLimit", limit).apply();
    }

    /**
     * 0 is ignored, so it remains the "none stored" default read by
     * getCurrentNetworksDefaultUploadMethod. When the connection is neither Wi-Fi nor cellular,
     * the value is stored under "noID".
     */
    public void setCurrentNetworksDefaultUploadMethod(int methodNumber) {

        if (methodNumber != 0) {

            String id = "noID";
            if (connectionIsWiFi()) {
                id = "WiFi_" + getCurrentSSID();
            } else if (connectionIsCellular()) {
                id = "Cell_" + getCurrentCarrier();
            }

            context.getSharedPreferences("NetworksDefaultUploadMethod", Context.MODE_PRIVATE).edit().putInt(id, methodNumber).apply();
        }
    }

    /**
     * Stores the ID and time that duplicateConnectionChangeNotification later compares against.
     * The ID logic must match there, or no change will ever count as a duplicate.
     */
    public void setLastConnectionChange() {

        String id = "noConnection";
        if (connectionIsWiFi()) {
            id = "WiFi_" + getCurrentSSID();
        } else if (connectionIsCellular()) {
            id = "Cell_" + getCurrentCarrier();
        }

        context.getSharedPreferences("LastConnectionChange", Context.MODE_PRIVATE).edit().putString("LastID", id).apply();
        // The ID and the time are committed in separate edits.
        context.getSharedPreferences("LastConnectionChange", Context.MODE_PRIVATE).edit().putLong("LastMillis", System.currentTimeMillis()).apply();
    }

    public void setLastSuccessfulRepeatingTest() {
        context.getSharedPreferences("GeneralNetworkStats", Context.MODE_PRIVATE).edit().putLong("LastSuccessfulRepeatingTest", System.currentTimeMillis()).apply();
    }

    /**
     * Removing the keys restores their read defaults: testUnfinished then returns false and
     * waitIfBusy returns true.
     */
    public void setTestFinished(String network) {
        context.getSharedPreferences(cleaner.stringWithoutPathSeperators(network), Context.MODE_PRIVATE).edit().remove("TestUnfinished").apply();
        context.getSharedPreferences(cleaner.stringWithoutPathSeperators(network), Context.MODE_PRIVATE).edit().remove("WaitIfBusy").apply();
    }

    /**
     * Marks a network's test as pending; addNetworkTestResults clears the mark through
     * setTestFinished once a result is recorded.
     */
    public void setTestUnfinished(String network, Boolean waitIfBusy) {
        context.getSharedPreferences(cleaner.stringWithoutPathSeperators(network), Context.MODE_PRIVATE).edit().putBoolean("TestUnfinished", true).apply();
        context.getSharedPreferences(cleaner.stringWithoutPathSeperators(network), Context.MODE_PRIVATE).edit().putBoolean("WaitIfBusy", waitIfBusy).apply();
    }

    /**
     * A network counts as testable unless its file holds TestNetwork false. No method in this
     * class writes that key.
     */
    public Boolean testNetwork(String network) {
        return context.getSharedPreferences(this.cleaner.stringWithoutPathSeperators(network), Context.MODE_PRIVATE).getBoolean("TestNetwork", true);
    }

    /**
     * Returns false for a null context instead of reading preferences.
     */
    public Boolean testUnfinished(String network) {
        if (context != null) {
            return context.getSharedPreferences(cleaner.stringWithoutPathSeperators(network), Context.MODE_PRIVATE).getBoolean("TestUnfinished", false);
        } else {
            return false;
        }
    }

    /**
     * Defaults to true when no test is pending or the flag was never stored.
     */
    public Boolean waitIfBusy(String network) {
        return context.getSharedPreferences(cleaner.stringWithoutPathSeperators(network), Context.MODE_PRIVATE).getBoolean("WaitIfBusy", true);
    }
}
