package vpn.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.lanvilia.remoteconfig.RmConfigApp;

import unnamed.AdConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeGiftActivityTest {

    @Test
    public void watchedVideoShowsTheRewardOnReturn() {
        RmConfigApp.initialize(new RmConfigApp.Options(RuntimeEnvironment.getApplication()).appCode(""));
        AdConfig.init(RuntimeEnvironment.getApplication());
        ActivityController<HomeGiftActivity> controller = Robolectric.buildActivity(HomeGiftActivity.class).setup();
        HomeGiftActivity activity = controller.get();
        // Lets loading finish: then the loading button is gone and the video button is shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.btnLoading.getVisibility());
        assertEquals(View.VISIBLE, activity.btnWatchVideoReward.getVisibility());

        activity.btnWatchVideoReward.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing and resuming stands for leaving for the video and coming back; the reward dialog
        // must show on return.
        controller.pause().resume();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void closeFinishesAndTheLateLoaderLeavesTheClosedScreenAlone() {
        RmConfigApp.initialize(new RmConfigApp.Options(RuntimeEnvironment.getApplication()).appCode(""));
        AdConfig.init(RuntimeEnvironment.getApplication());
        ActivityController<HomeGiftActivity> controller = Robolectric.buildActivity(HomeGiftActivity.class).setup();
        controller.get().findViewById(R.id.iv_close_home_gift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        // Destroyed before the loader's late work runs.
        controller.destroy();
        // 11 s of looper time lets any delayed loader callback run after destruction; it must not
        // throw against the closed screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
    }
}
