package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import app.lanvilia.remoteconfig.RmConfigApp;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import localserver.LocalServer;
import net.idik.lib.cipher.so.CipherClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import vpn.client.R;
import vpn.client.activity.SelectLocationActivity;
import vpn.client.ads.NativeAdSelectCountryActivity;
import vpn.client.fragment.FragmentHome;

/**
 * Home's country view: the select-country ad screen first when its interval has passed, else the
 * location screen straight away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountrySelectTaskTest {

    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity main;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // As MainApplication does at start.
        Analytics.init(app);
        AppSettings.init(app);
        RmConfigApp.initialize(new RmConfigApp.Options(app).appCode(CipherClient.dkey()));
        AdConfig.init(app);
        MessageDatabase.init(app);
        NativeAdManager.init(app);
        VpnManager.getInstance();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        app.getSharedPreferences("node2", Context.MODE_PRIVATE).edit().putBoolean("extra_nt_home_live", false).commit();

        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        main = controller.get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentHome()).commitNow();
    }

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        LocalServer.stop();
        VpnManager.getInstance().unregisterEventBus();
        for (Class<?> c : new Class<?>[]{VpnManager.class, FastVpnManager.class, VpnController.class, AppPrefs.class, AppSettings.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Test
    public void theAdScreenComesFirstOnceItsIntervalHasPassed() {
        assertEquals(NativeAdSelectCountryActivity.class.getName(), tapCountryView());
    }

    @Test
    public void withinTheIntervalTheLocationScreenOpensStraightAway() {
        // The ad was shown just now and the remote setting spaces these screens an hour apart.
        RemoteConfigClient.getInstance().setDefaults(Collections.singletonMap("kiwi_vpn_time_show_ad_select_country", "3600"));
        AppPrefs.getInstance(main).setTimeRequestAdsNtSelectCountry(System.currentTimeMillis());
        assertEquals(SelectLocationActivity.class.getName(), tapCountryView());
    }

    /** The next of the two screens Home starts after the task's wait. */
    private String tapCountryView() {
        main.findViewById(R.id.connection_status_view).findViewById(R.id.view_root).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(AdConfig.getInstance().getExtraShowAdsSelectCountryTime()));
        Intent next;
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            String name = next.getComponent().getClassName();
            if (name.equals(NativeAdSelectCountryActivity.class.getName()) || name.equals(SelectLocationActivity.class.getName())) {
                return name;
            }
        }
        return null;
    }
}
