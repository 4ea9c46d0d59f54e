/*
 * Watches the device-wide received and transmitted byte counters over a time window and reports
 * whether both stayed below a limit, so a true result means the network was quiet.
 */
package com.dalvetix.speedtest;

import android.net.TrafficStats;

public class CheckNetworkAktivity {

    boolean cancelled = false;
    private Boolean isCancelled() {
        return cancelled;
    }

    public void cancel(){
        cancelled = true;
    }

    protected Boolean checkNetworkActivity(Long durationInSeconds, Long byteLimit) {
        if (durationInSeconds == null)
            durationInSeconds = 20L;

        if (byteLimit == null)
            byteLimit = durationInSeconds * 10000;

        long duration = durationInSeconds * 1000;

        long timeout = System.currentTimeMillis() + duration;

        long startBytes = TrafficStats.getTotalRxBytes();
        long startBytesTX = TrafficStats.getTotalTxBytes();

        long currentTime = System.currentTimeMillis();
        // busy-wait until the timeout, giving up as soon as cancelled
        while (currentTime < timeout) {
            currentTime = System.currentTimeMillis();

            if (isCancelled()) {
                // Cancellation returns false, the same result as detecting traffic.
                return false;
            }
        }
        long currentBytes = TrafficStats.getTotalRxBytes();
        long currentBytesTX = TrafficStats.getTotalTxBytes();

        // Both directions must stay under the limit; either one reaching it gives false.
        if (currentBytes - startBytes < byteLimit &&
                currentBytesTX - startBytesTX < byteLimit) {
            return true;
        } else {
            return false;
        }
    }
}
