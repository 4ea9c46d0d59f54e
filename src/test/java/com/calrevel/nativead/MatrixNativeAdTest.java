package com.calrevel.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calrevel.Channel;
import com.calrevel.MatrixAd;
import com.calrevel.channel.admob.AdMobNativeOptions;
import com.calrevel.channel.fan.FANNativeCalreVel;
import com.calrevel.channel.fan.FANNativeOptions;
import com.calrevel.nativead.template.TemplateStyle;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.NativeAdViewListenerImpl;
import vpn.client.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MatrixNativeAdTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One entry per onAdFailedToLoad call, including the final all-fail report.
     */
    private final List<Channel> failed = new ArrayList<>();
    private final List<Integer> errorCodes = new ArrayList<>();
    private GenericNativeAd loaded;

    /**
     * Both fail switches are static, so they are reset after every test to keep them from leaking
     * into the next one.
     */
    @After
    public void tearDown() {
        MobileAds.setLoadsFail(false);
        AdSettings.setLoadsFail(false);
    }

    private MatrixNativeAd build(MatrixNativeAdView view, String priority) {
        return new MatrixNativeAd.Builder(app)
                .setAdMobOptions(new AdMobNativeOptions.Builder().setEnabled(true).setAdUnitId("gad-unit").build())
                .setFANOptions(new FANNativeOptions.Builder().setEnabled(true).setAdUnitId("fan-unit").build())
                .setAdPriority(priority)
                .setAdPlacementName("speed_test")
                .setAdView(view, new NativeAdViewListenerImpl(app))
                .setTemplateStyle(TemplateStyle.INFEED_3_NEW)
                .setListener(new MatrixNativeAdAbsListener() {
                    @Override
                    public void onAdLoaded(GenericNativeAd ad) {
                        loaded = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(GenericNativeAd ad, Channel channel, String message, int code) {
                        failed.add(channel);
                        errorCodes.add(code);
                    }
                })
                .build();
    }

    @Test
    public void fallsBackToTheNextNetworkAndDrawsItsAdIntoTheTemplate() {
        // Only AdMob fails here; FAN still fills.
        MobileAds.setLoadsFail(true);
        MatrixNativeAdView view = new MatrixNativeAdView(app);
        // The view starts hidden so the test can show that a successful load makes it visible.
        view.setVisibility(View.GONE);
        // The space after the comma shows that the priority string tolerates spaces.
        MatrixNativeAd nativeAd = build(view, "gad, fan");

        nativeAd.load();
        shadowOf(Looper.getMainLooper()).idle();

        // Only GAD is reported as failed; FAN filled, so no all-fail report follows.
        assertEquals(1, failed.size());
        assertEquals(Channel.GAD, failed.get(0));
        assertTrue(loaded instanceof FANNativeCalreVel);
        assertEquals(Channel.FAN, nativeAd.getChannel());
        assertTrue(nativeAd.isAdLoaded());
        TextView title = view.findViewById(R.id.ad_matrix_title);
        // The title matches the FAN unit id from build(), which shows that the FAN ad was drawn
        // into the template.
        assertEquals("fan-unit", title.getText().toString());
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void firstNetworkOfThePriorityLoadsWhenItFills() {
        MatrixNativeAdView view = new MatrixNativeAdView(app);
        MatrixNativeAd nativeAd = build(view, "fan,gad");

        nativeAd.load();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(failed.isEmpty());
        assertEquals(Channel.FAN, loaded.getChannel());
    }

    @Test
    public void reportsAllFailedOnceEveryNetworkHasFailed() {
        MobileAds.setLoadsFail(true);
        AdSettings.setLoadsFail(true);
        MatrixNativeAd nativeAd = build(new MatrixNativeAdView(app), "gad,fan");

        nativeAd.load();
        shadowOf(Looper.getMainLooper()).idle();

        // Three reports: GAD, FAN and then the all-fail code, which comes last.
        assertEquals(3, errorCodes.size());
        assertEquals(MatrixAd.ERROR_CODE_ALL_FAIL, (int) errorCodes.get(2));
        assertFalse(nativeAd.isAdLoaded());
        // Reset to the first channel for the next load.
        assertEquals(Channel.GAD, nativeAd.getChannel());
    }
}
