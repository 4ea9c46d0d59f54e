package com.norretor.wifibooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import unnamed.Analytics;
import unnamed.WifiScanner;
import vpn.client.activity.WifiBoosterResultActivity;
import vpn.client.activity.WifiProtectorActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiBoosterActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Analytics.init(app);
    }

    @Test
    public void protectorButtonChecksTheSecureWifiThenOpensTheProtector() {
        joinWifi("[WPA2-PSK-CCMP][ESS]");
        WifiBoosterResultActivity result = Robolectric.buildActivity(WifiBoosterResultActivity.class).setup().get();
        assertEquals(View.GONE, result.findViewById(R.id.tv_percen).getVisibility());

        WifiBoosterActivity booster = clickToBooster(result, R.id.item_wifi_protector);
        idle(3);
        assertEquals(booster.getString(R.string.secure_network), status(booster));
        idle(1);
        assertEquals(View.VISIBLE, booster.findViewById(R.id.view_done).getVisibility());
        idle(1);
        assertTrue(booster.isFinishing());
        assertEquals(WifiProtectorActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openWifiIsReportedUnsecuredEvenAfterARecentBoost() {
        joinWifi("[ESS]");
        // A recent boost skips only the boost modes; the security check still runs.
        new WifiScanner(app).setLastBoostTime(System.currentTimeMillis());
        WifiBoosterResultActivity result = Robolectric.buildActivity(WifiBoosterResultActivity.class).setup().get();

        WifiBoosterActivity booster = clickToBooster(result, R.id.item_wifi_protector);
        assertEquals(View.GONE, booster.findViewById(R.id.view_done).getVisibility());
        idle(3);
        assertEquals(booster.getString(R.string.unsecure_network), status(booster));
    }

    @Test
    public void aBoosterRecreatedMidwayRunsItsCheckAgainWithOneStep() {
        joinWifi("[WPA2-PSK-CCMP][ESS]");
        WifiBoosterResultActivity result = Robolectric.buildActivity(WifiBoosterResultActivity.class).setup().get();
        result.findViewById(R.id.item_wifi_protector).performClick();
        ActivityController<WifiBoosterActivity> booster = Robolectric.buildActivity(WifiBoosterActivity.class,
                shadowOf(result).getNextStartedActivity()).setup();
        idle(1);
        booster.recreate();
        assertEquals(1, ((ViewGroup) booster.get().findViewById(R.id.layout_fragment)).getChildCount());
        idle(3);
        assertEquals(booster.get().getString(R.string.secure_network), status(booster.get()));
    }

    @Test
    public void withoutWifiTheProtectorButtonShowsTheNoNetworkDialog() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        WifiBoosterResultActivity result = Robolectric.buildActivity(WifiBoosterResultActivity.class).setup().get();

        result.findViewById(R.id.item_wifi_protector).performClick();
        idle(1);
        assertNull(shadowOf(result).getNextStartedActivity());
        assertFalse(result.isFinishing());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    private void joinWifi(String capabilities) {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setBSSID("02:00:00:00:01:00");
        shadowOf(info).setNetworkId(1);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("Home", "02:00:00:00:01:00", capabilities, -50, 2437)));
    }

    private WifiBoosterActivity clickToBooster(WifiBoosterResultActivity result, int button) {
        result.findViewById(button).performClick();
        Intent started = shadowOf(result).getNextStartedActivity();
        assertEquals(WifiBoosterActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(result.isFinishing());
        return Robolectric.buildActivity(WifiBoosterActivity.class, started).setup().get();
    }

    private static String status(WifiBoosterActivity booster) {
        return ((TextView) booster.findViewById(R.id.tv_wifi_step_status)).getText().toString();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
