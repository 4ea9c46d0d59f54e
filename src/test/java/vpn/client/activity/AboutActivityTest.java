package vpn.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.vpnclient.feedback.FeedbackActivity;

import localserver.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    // Started before Robolectric creates MainApplication, whose start-up already sends requests.
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        LocalServer.stop();
    }

    @Test
    public void aboutOpensFromSettingsWithItsRowsAndReachesFeedback() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The About row must start AboutActivity.
        settings.findViewById(R.id.tvSettingsAboutUs).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started).setup().get();
        // About must stay open once built.
        assertFalse(about.isFinishing());
        for (int row : new int[] {R.id.consent_view_feedback, R.id.consent_view_rate, R.id.consent_view_help}) {
            assertEquals(View.VISIBLE, about.findViewById(row).getVisibility());
        }
        // The feedback row must open FeedbackActivity.
        about.findViewById(R.id.consent_view_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
