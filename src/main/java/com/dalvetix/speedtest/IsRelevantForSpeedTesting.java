package com.dalvetix.speedtest;

import android.content.Context;
import android.location.Location;

import com.dalvetix.speedspotapi.SpeedTestAPIExtras;

import java.util.List;

/**
 * Asks the server whether the current Wi-Fi network should be tested, for the last saved
 * position; without a Wi-Fi network or a position the answer is false.
 */
public class IsRelevantForSpeedTesting {

    public void isRelevantForSpeedTesting(Context context, List<Integer> hotelIds, SpeedTestAPIExtras.OnShouldSpeedTestBePerformed listener) {
        String ssid = new NetworkInformation(context).getCurrentSSID();
        Location location = new GetLastSavedLocation().getLastLocation(context);
        // Both are read before any request, so a missing one answers false at once, without a call
        // to the server.
        if (ssid == null || location == null) {
            if (listener != null) {
                listener.onResult(false);
            }
            return;
        }
        // From here on only the task answers the listener.
        new IsRelevantForSpeedTestingAsync(context, listener, ssid, location.getLatitude(), location.getLongitude(), location.getAccuracy(), hotelIds, "foreground").execute("");
    }
}
