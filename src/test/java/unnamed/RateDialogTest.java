package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vpn.client.R;
import vpn.client.activity.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RateDialogTest {

    @Test
    public void rateUsOpensTheStoreWithTheGuideAndMarksTheAppRated() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Set up before the dialog is shown.
        Analytics.init(activity);
        new RateDialog(activity, false).show();
        // The view clicked is the one that opens the store, as the assertions below check.
        ShadowDialog.getLatestDialog().findViewById(0x7f0a009c).performClick();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(AppPrefs.getInstance(activity).isAppRated());

        // The guide toast appears only after a delay, so the looper is run on by two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView guide = ShadowToast.getLatestToast().getView().findViewById(R.id.rga_tv_rate_desc);
        // The guide text formats the app name into rga_review_title.
        assertEquals(activity.getString(R.string.rga_review_title, activity.getString(R.string.app_name)), guide.getText().toString());
    }
}
