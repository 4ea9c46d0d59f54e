/*
 * Checks location runtime permissions through ContextCompat and returns false for a null context.
 */
package com.dalvetix.locationservices;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class LocationPermissions {
    public boolean fineLocationPermissionsGranted(Context context) {
        if (context == null)
            return false;
        return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when both fine and coarse permissions are granted. Any exception from the checks
     * is swallowed and gives false.
     */
    public boolean permissionsGranted(Context context) {
        boolean allPermissionsGranted = false;
        try {
            if (
                context != null && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                allPermissionsGranted = true;
            }
        } catch (Exception e) {
        }
        return allPermissionsGranted;
    }
}
