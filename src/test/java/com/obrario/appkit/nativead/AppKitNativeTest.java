package com.obrario.appkit.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppKitNativeTest {
    private final List<String> titles = new ArrayList<>();

    /**
     * Runs after each test, so the server is stopped even when a test fails.
     */
    @After
    public void stopServer() {
        LocalServer.stop();
    }

    private void loadAndWait(AppKitNative nativeAd, int count) throws InterruptedException {
        nativeAd.load();
        // Waits up to 500 × 10 ms = 5 s; onError also adds a title, so a failure ends the wait too
        // and then shows up in the assertion.
        for (int i = 0; i < 500 && titles.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void adFromTheServerIsReadAndThenServedFromTheCache() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onAdLoaded(AppKitNative nativeAd) {
                titles.add(nativeAd.getAdItem().getTitle());
            }

            @Override
            public void onError(Throwable error) {
                titles.add("error");
            }
        };

        loadAndWait(new AppKitNative(app).setAdListener(listener), 1);
        // The second load finds the cached response, so it needs no server.
        LocalServer.stop();
        // A new instance, so the second result can only come from the cache, not from the first
        // object.
        AppKitNative cached = new AppKitNative(app).setAdListener(listener);
        loadAndWait(cached, 2);

        // A failed load would appear as "error" in this list.
        assertEquals(List.of("Photo Editor", "Photo Editor"), titles);
        assertTrue(cached.isAdLoaded());
    }
}
