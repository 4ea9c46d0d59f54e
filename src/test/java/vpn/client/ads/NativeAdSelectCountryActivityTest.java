package vpn.client.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;

import app.lanvilia.remoteconfig.RmConfigApp;

import java.lang.reflect.Field;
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
import unnamed.AppPrefs;
import vpn.client.R;
import vpn.client.activity.SelectLocationActivity;

/**
 * The ad screen shown before the location screen, and its ways on to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeAdSelectCountryActivityTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        RmConfigApp.initialize(new RmConfigApp.Options(RuntimeEnvironment.getApplication()).appCode(""));
        AdConfig.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        MobileAds.setLoadsFail(false);
        LocalServer.stop();
        // AppPrefs keeps its object in a static "instance" field. Clearing it keeps this test's
        // object from being left for the next test.
        Field f = AppPrefs.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void showsTheAdStampsItsTimeAndSkipOpensTheLocationScreen() {
        NativeAdSelectCountryActivity activity = open();
        assertTrue(NativeAdSelectCountryActivity.isAdLoaded(activity));
        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.fl_adplaceholder)).getChildCount());
        // The request time is stamped while the ad loads. The clock is not fixed, so any positive
        // value passes.
        assertTrue(AppPrefs.getInstance(activity).getTimeRequestAdsNtSelectCountry() > 0);

        // Skip opens the location screen and finishes the ad screen.
        activity.findViewById(R.id.ads_skip_button).performClick();
        assertEquals(SelectLocationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAnAdTheLocationScreenOpensAtOnce() {
        // With loads failing there is no click. The location screen is started and the activity
        // finishes on its own.
        MobileAds.setLoadsFail(true);
        NativeAdSelectCountryActivity activity = open();
        assertEquals(SelectLocationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static NativeAdSelectCountryActivity open() {
        NativeAdSelectCountryActivity activity = Robolectric.buildActivity(NativeAdSelectCountryActivity.class).setup().get();
        // The ad is asked for half a second after the screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Runs tasks due now, including any that the 500 ms advance posted.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
