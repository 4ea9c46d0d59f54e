package vpn.client.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.lanvilia.remoteconfig.RmConfigApp;

import java.time.Duration;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AdConfig;
import vpn.client.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeAdActivityTest {

    @Before
    public void setUp() throws Exception {
        // Started before ad config is set up, and stopped in tearDown.
        LocalServer.start();
        RmConfigApp.initialize(new RmConfigApp.Options(RuntimeEnvironment.getApplication()).appCode(""));
        AdConfig.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // The load-failure flag is static. It is reset here so the next test loads ads normally.
        MobileAds.setLoadsFail(false);
        LocalServer.stop();
    }

    @Test
    public void showsTheDisconnectAdAndLeavesByTheBackButton() {
        NativeAdActivity activity = Robolectric.buildActivity(NativeAdActivity.class).setup().get();
        // Half a second of simulated time for the delayed ad request, then idle() runs whatever
        // that posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(NativeAdActivity.isAdLoaded(activity));
        FrameLayout container = activity.findViewById(R.id.fl_adplaceholder);
        // The loaded ad is placed as the first child of the placeholder.
        assertTrue(container.getChildAt(0) instanceof UnifiedNativeAdView);
        // The screen stays open while the ad shows. Only the back button closes it.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.ads_back_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesItselfWhenNoAdLoads() {
        // Set before the screen is built, so its first load already fails. The screen must then
        // finish with an empty placeholder.
        MobileAds.setLoadsFail(true);
        NativeAdActivity activity = Robolectric.buildActivity(NativeAdActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(NativeAdActivity.isAdLoaded(activity));
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.fl_adplaceholder)).getChildCount());
        assertTrue(activity.isFinishing());
    }
}
