/*
 * Reports whether location can be used at all. Both location permissions must be granted and the
 * system location setting must not be off, which is read from LOCATION_MODE on KitKat and later
 * and from the allowed-providers list before that.
 */
package com.dalvetix.locationservices;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public class IsLocationWorking {

    // GPS is enabled/disabled from system settings
    @SuppressWarnings("deprecation")
    private static boolean isLocationEnabled(Context context) {
        int locationMode;
        // Starts as true, so a setting that cannot be read counts as enabled.
        boolean enabled = true;
        String locationProviders;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                enabled = !(locationMode == Settings.Secure.LOCATION_MODE_OFF);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
                // A null or empty provider list means no provider is allowed.
                enabled = !TextUtils.isEmpty(locationProviders);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return enabled;
    }

    // Returns true if working, false otherwise
    public boolean locationWorking(Context context) {

        LocationPermissions perms = new LocationPermissions();

        // Permissions are checked first, so a null context returns false before isLocationEnabled
        // could use it.
        if (perms.permissionsGranted(context) && isLocationEnabled(context)) {
            // Working
            return true;
        } else {
            // Permissions not granted or GPS not enabled
            return false;
        }
    }
}
