package vpn.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import localserver.LocalServer;

import net.valvinex.common.internal.consent.ConsentViewerActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import vpn.client.R;
import vpn.client.fragment.FragmentHome;

/**
 * First start from the launcher: consent, the splash ad, then Home with no update prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSplashActivityTest {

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
    public void launcherWaitsForConsentThenOpensHomeWithoutUpdatePrompt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(NewSplashActivity.class.getName(), launch.getComponent().getClassName());

        NewSplashActivity splash = Robolectric.buildActivity(NewSplashActivity.class, launch).setup().get();
        // Three seconds of looper time, so any timed move past the splash would already have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // First run: nothing moves on until the policy is accepted.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // The consent text's terms link opens the terms.
        TextView consent = splash.findViewById(R.id.tv_consent);
        Spanned text = (Spanned) consent.getText();
        String terms = splash.getString(R.string.consent_term_of_services_title);
        // If the title is not in the text, at is -1, no span is found and [0] fails.
        int at = text.toString().indexOf(terms);
        text.getSpans(at, at + terms.length(), ClickableSpan.class)[0].onClick(consent);
        // Robolectric only records the start, so the viewer is built from the recorded intent.
        ConsentViewerActivity viewer = Robolectric.buildActivity(ConsentViewerActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        assertEquals(terms, ((TextView) viewer.findViewById(R.id.consent_toolbar_title)).getText().toString());

        splash.findViewById(R.id.btn_accept_policy).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The splash's native ad (the ad stand-in fills it) waits for its continue button.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertTrue(splash.findViewById(R.id.cardviewad).isShown());
        splash.findViewById(R.id.cvX2Btn).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes, so Back from Home does not return to it.
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_home, ((BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentHome);

        // The release check answers (and stores) the shipped release, the running version: no prompt.
        SharedPreferences release = main.getSharedPreferences("latest_release_pref", Context.MODE_PRIVATE);
        // Two seconds let the release check go out; then up to 500 rounds of 10 ms wait for its
        // stored answer, written off the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int i = 0; i < 500 && !release.contains("last_version_info"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(release.contains("last_version_info"));
        // Other prompts of the start (the wallet's) may show; the update prompt does not.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs without an alertTitle view give null and are passed over.
            TextView title = dialog.findViewById(R.id.alertTitle);
            assertFalse(title != null && title.getText().toString().equals(main.getString(R.string.update_prompt_title)));
        }
    }
}
