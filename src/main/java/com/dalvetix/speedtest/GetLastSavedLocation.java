package com.dalvetix.speedtest;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

/**
 * The position of the last test saved to the server, kept in the "LastSavedLocation" preferences.
 */
public class GetLastSavedLocation {

    /**
     * Returns null when no position was saved yet.
     */
    public Location getLastLocation(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("LastSavedLocation", Context.MODE_PRIVATE);
        // Both keys are required, because the 0 defaults would otherwise give a false position at
        // 0,0.
        if (!preferences.contains("Latitude") || !preferences.contains("Longitude")) {
            return null;
        }
        Location location = new Location("saved");
        // The values were stored as float, so the position has float precision, not double.
        location.setLatitude(preferences.getFloat("Latitude", 0));
        location.setLongitude(preferences.getFloat("Longitude", 0));
        return location;
    }

    public void setLastLocation(Context context, float latitude, float longitude) {
        // apply writes to disk in the background; reads made right after already see the new
        // values.
        context.getSharedPreferences("LastSavedLocation", Context.MODE_PRIVATE).edit().putFloat("Latitude", latitude).putFloat("Longitude", longitude).apply();
    }
}
