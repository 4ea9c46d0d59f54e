package com.dalvetix.speedtest;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The app's speed test identifier, given as the "speedspot_id" meta-data of the application in
 * the manifest.
 */
public class Identifier {

    /**
     * Returns null when the manifest carries no identifier.
     */
    public String appIdentifier(Context context) {
        // A null context gives null as well, before the package manager is asked.
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null || info.metaData.get("speedspot_id") == null) {
                return null;
            }
            // A numeric manifest value is stored as a number, so it is turned into text instead of
            // being read with getString.
            return String.valueOf(info.metaData.get("speedspot_id"));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
