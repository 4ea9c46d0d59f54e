package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.alvitia.interstitial.CpInterstitialActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import vpn.client.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterstitialAd2Test {
    private final List<String> events = new ArrayList<>();

    @After
    public void stopServer() {
        LocalServer.stop();
    }

    @Test
    public void campaignFromTheServerIsShownAndClosedAfterTheCountdown() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        InterstitialAd2 ad = new InterstitialAd2(app, "wallet_tap").setOptions(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(InterstitialAd2 ad) {
                events.add("loaded");
            }

            @Override
            public void onAdImpression(InterstitialAd2 ad) {
                events.add("impression");
            }

            @Override
            public void onAdClicked(InterstitialAd2 ad) {
                events.add("clicked");
            }

            @Override
            public void onError(InterstitialAd2 ad, AdError error) {
                events.add("error " + error.getMessage());
            }

            @Override
            public void onAdDismissed(InterstitialAd2 ad) {
                events.add("dismissed");
            }
        });

        ad.loadAd();
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ad.isLoaded());

        ad.show();
        Intent shown = shadowOf(app).getNextStartedActivity();
        CpInterstitialActivity activity = Robolectric.buildActivity(CpInterstitialActivity.class, shown).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Photo Editor", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // Back is ignored while the close button counts down; then the close button ends the ad.
        activity.onBackPressed();
        assertTrue(!activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        activity.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(List.of("loaded", "impression", "dismissed"), events);
    }
}
