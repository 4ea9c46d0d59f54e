package com.dalvetix.speedtest;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * What is known about the test before it runs: the connection, the device and the test date.
 */
public class GeneralSpeedTestInformation {

    private Context context;

    public GeneralSpeedTestInformation(Context context) {
        this.context = context;
    }

    public HashMap<String, Object> getGeneralInformation(HashMap<String, Object> speedTestResults) {
        HashMap<String, Object> information = new HashMap<>();
        NetworkInformation networkInformation = new NetworkInformation(context);
        // Put first so the explicit keys below override any key of the same name it returns.
        information.putAll(networkInformation.getConnectionType());
        information.put("SSID", networkInformation.getCurrentSSID());
        information.put("BSSID", networkInformation.getCurrentBSSID());
        information.put("InternalIP", networkInformation.internalIP(true));
        if (networkInformation.connectionIsCellular()) {
            information.put("Carrier", networkInformation.getCurrentCarrier());
        }
        information.put("Device", Build.MANUFACTURER + " " + Build.MODEL);
        information.put("Android", Build.VERSION.RELEASE);
        try {
            information.put("versionString", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        // One Date feeds all three forms, so TestDate, TestDateInMillis and ISOTestDate agree.
        Date testDate = new Date();
        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        // GMT makes the literal Z in the pattern correct: 14:05 local time at UTC+2 prints as
        // 12:05 with Z.
        isoFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        information.put("TestDate", testDate);
        information.put("TestDateInMillis", testDate.getTime());
        information.put("ISOTestDate", isoFormat.format(testDate));
        // Each call gets a new random id.
        information.put("TestID", UUID.randomUUID().toString());
        return information;
    }
}
