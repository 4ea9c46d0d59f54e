package com.dalvetix.speedtest;

import android.content.Context;

import com.dalvetix.backgroundSpeedTest.BackgroundSpeedTestSettings;

/**
 * The wait before a network is tested again: the minimum repetition interval, doubled for every
 * test already made on it, up to the maximum interval of background or hotspot tests.
 */
public class OptimalSpeedTestInterval {

    public long determineOptimalIntervalBetweenSpeedTestInMillis(Context context, int numberOfTests, boolean hotspotTests) {
        // The settings are in minutes: 60 gives 3600000 ms.
        long maxInterval = (hotspotTests ? BackgroundSpeedTestSettings.maxIntervalTimeInMinutesHBTs(context) : BackgroundSpeedTestSettings.maxIntervalTimeInMinutesBTs(context)) * 60 * 1000;
        // Before the first test there is no wait.
        if (numberOfTests <= 0) {
            return 0;
        }
        long interval = new BackgroundSpeedTestSettings().getMinimumConstantRepetitionIntervalInMillis(context);
        // Doubling stops once the maximum is reached, and the result is capped at it. Example:
        // 60000 ms and 3 tests give 240000 ms unless the maximum is lower.
        for (int i = 1; i < numberOfTests && interval < maxInterval; i++) {
            interval = interval * 2;
        }
        return Math.min(interval, maxInterval);
    }
}
