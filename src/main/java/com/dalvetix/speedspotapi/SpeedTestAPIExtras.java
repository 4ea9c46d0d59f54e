/*
 * Thin facade over internal speed-test helpers: relevance checks, hotel id storage, the receiver
 * for background tests, and a silent test start that runs only on Wi-Fi. Each call builds a fresh
 * helper object, so this class holds no state of its own.
 */
package com.dalvetix.speedspotapi;

import android.content.Context;
import android.content.Intent;

import com.dalvetix.speedtest.HotelIds;
import com.dalvetix.speedtest.IsRelevantForSpeedTesting;
import com.dalvetix.speedtest.NetworkInformation;
import com.dalvetix.speedtest.RegisterReceiversForBST;
import com.dalvetix.speedtest.SpeedTestIntentService;

import java.util.List;

public class SpeedTestAPIExtras {
    /**
     * Same relevance check without hotel ids; null is passed in their place.
     */
    public void shouldSpeedTestBePerformed(Context context, OnShouldSpeedTestBePerformed shouldSpeedTestBePerformed) {
        new IsRelevantForSpeedTesting().isRelevantForSpeedTesting(context, null, shouldSpeedTestBePerformed);
    }

    public void shouldSpeedTestBePerformed(Context context, List<Integer> hotelIds, OnShouldSpeedTestBePerformed shouldSpeedTestBePerformed) {
        new IsRelevantForSpeedTesting().isRelevantForSpeedTesting(context, hotelIds, shouldSpeedTestBePerformed);
    }

    public void setHotelIds(Context context, List<Integer> hotelIdList, Long hotelId, long hotelNameHash) {
        new HotelIds().setHotelIds(context, hotelIdList, hotelId, hotelNameHash);
    }

    public void registerBSTReceiver(Context context) {
        // Passes true as the second argument to RegisterReceiversForBST.
        new RegisterReceiversForBST().registerBSTReceiver(context, true);
    }

    public void unregisterBSTReceiver(Context context) {
        new RegisterReceiversForBST().unregisterBSTReceiver(context);
    }

    /**
     * Returns false for a null context or a non-Wi-Fi connection; otherwise it asks
     * SpeedTestIntentService to run with ShowResults false and returns true, which only confirms
     * the start was requested.
     */
    public boolean startSpeedTestIfWiFiWithoutShowingResults(Context context) {
        if (context != null && new NetworkInformation(context).connectionIsWiFi()) {
            Intent sendResults = new Intent(context, SpeedTestIntentService.class);
            sendResults.putExtra("ShowResults", false);
            context.startService(sendResults);
            return true;
        }
        return false;
    }

    /**
     * Receives the outcome of shouldSpeedTestBePerformed.
     */
    public interface OnShouldSpeedTestBePerformed {
        void onResult(boolean speedTestConditionsMet);
    }

}
