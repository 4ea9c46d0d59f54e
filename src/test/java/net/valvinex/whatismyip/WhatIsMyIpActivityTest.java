package net.valvinex.whatismyip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WhatIsMyIpActivityTest {

    @After
    public void stopServer() {
        LocalServer.stop();
    }

    @Test
    public void showsTheCallersAddressFromTheServer() throws Exception {
        LocalServer.start();
        ActivityController<WhatIsMyIpActivity> controller = Robolectric.buildActivity(WhatIsMyIpActivity.class);
        // The app gives its screens on this base (CheckMyIpActivity) the theme with an action bar.
        controller.get().setTheme(R.style.AppTheme_ActionBar);
        WhatIsMyIpActivity activity = controller.setup().get();

        // The test sends the connectivity broadcast to start the address lookup.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Waits up to 500 × 10 ms = 5 s for the loading indicator to go away.
        for (int i = 0; i < 500 && activity.ipLoading.getVisibility() != View.GONE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // These are the values the local server returns for a loopback caller.
        assertEquals("127.0.0.1", activity.ipAddressText.getText().toString());
        assertEquals("Loopback", activity.countryText.getText().toString());
        assertEquals("Localhost", activity.cityText.getText().toString());
        assertEquals("IPv4", activity.typeText.getText().toString());
    }
}
