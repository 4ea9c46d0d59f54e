package vpn.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.lanvilia.remoteconfig.RmConfigApp;

import unnamed.AdConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashActivityTest {

    @Test
    public void walksThroughTheThreePagesToTheMainScreen() {
        // Remote config and ad config are set up before the screen is built. The app code is left
        // empty.
        RmConfigApp.initialize(new RmConfigApp.Options(RuntimeEnvironment.getApplication()).appCode(""));
        AdConfig.init(RuntimeEnvironment.getApplication());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.onboarding_title);
        TextView button = activity.findViewById(R.id.onboarding_button);
        assertEquals(activity.getString(R.string.onboarding_page1_title), title.getText().toString());

        // Two clicks move from page 1 to page 3.
        button.performClick();
        button.performClick();
        assertEquals(activity.getString(R.string.onboarding_page3_title), title.getText().toString());

        // A click on the last page leaves onboarding. It starts MainActivity, finishes the splash
        // and stores "onboarding_shown" as true.
        button.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("onboarding_shown", false));
    }
}
