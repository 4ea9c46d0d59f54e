package com.calrevel.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.calrevel.Channel;
import com.calrevel.channel.admob.AdMobInterstitialOptions;
import com.calrevel.channel.fan.FANInterstitialOptions;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MatrixInterstitialAdTest {
    /**
     * Collects listener callbacks in arrival order; the final assertion compares the whole
     * sequence, so any extra "failed" or "clicked" entry fails the test.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void loadedInterstitialIsShownAndClosed() {
        Application app = RuntimeEnvironment.getApplication();
        MatrixInterstitialAd interstitialAd = new MatrixInterstitialAd.Builder(app)
                .setAdMobOptions(new AdMobInterstitialOptions.Builder().setEnabled(true).setAdUnitId("gad-it").build())
                .setFANOptions(new FANInterstitialOptions.Builder().setEnabled(true).setAdUnitId("fan-it").build())
                .setAdPriority("gad,fan")
                .setAdPlacementName("splash")
                .setListener(new MatrixInterstitialAdListener() {
                    @Override
                    public void onAdLoaded(GenericInterstitialAd ad) {
                        events.add("loaded");
                    }

                    @Override
                    public void onAdFailedToLoad(GenericInterstitialAd ad, Channel channel, String message, int code) {
                        events.add("failed");
                    }

                    @Override
                    public void onAdClicked(GenericInterstitialAd ad) {
                        events.add("clicked");
                    }

                    @Override
                    public void onAdImpression(GenericInterstitialAd ad) {
                        events.add("impression");
                    }

                    @Override
                    public void onAdDismissed(GenericInterstitialAd ad) {
                        events.add("dismissed");
                    }
                })
                .build();

        // Showing before the ad has loaded does nothing.
        interstitialAd.show();
        assertFalse(interstitialAd.isAdShowed());

        interstitialAd.load();
        // Runs the callbacks posted to the main looper so the load result is delivered before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(interstitialAd.isAdLoaded());
        // The priority "gad,fan" tries GAD first, and it fills, so FAN is never asked.
        assertEquals(Channel.GAD, interstitialAd.getChannel());

        interstitialAd.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(interstitialAd.isAdShowed());
        // Showing uses up the ad: it stops counting as loaded once shown.
        assertFalse(interstitialAd.isAdLoaded());
        // The list holds no "failed" entry because the first network filled.
        assertEquals(List.of("loaded", "impression", "dismissed"), events);
    }
}
