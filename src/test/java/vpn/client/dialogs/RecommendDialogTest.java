package vpn.client.dialogs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.lanvilia.remoteconfig.RmConfigApp;

import unnamed.AdConfig;
import unnamed.Analytics;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecommendDialogTest {

    @Test
    public void loadsTheRecommendedAdAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // Analytics, remote config and ad config are set up before the dialog is built. The app
        // code is empty.
        Analytics.init(app);
        RmConfigApp.initialize(new RmConfigApp.Options(app).appCode(""));
        AdConfig.init(app);
        RecommendDialog dialog = Robolectric.buildActivity(RecommendDialog.class).setup().get();
        // Lets the ad load posted at setup complete before isAdLoaded is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RecommendDialog.getNativeAd(dialog).isAdLoaded());

        // Close finishes the dialog activity.
        dialog.findViewById(R.id.button_close_dialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isFinishing());
    }
}
