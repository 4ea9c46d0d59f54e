package vpn.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import localserver.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class CheckMyIpActivityTest {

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
    public void asksForARatingOnEveryFifthLookup() throws Exception {
        CheckMyIpActivity activity = Robolectric.buildActivity(CheckMyIpActivity.class).setup().get();
        // From 3, the first lookup makes 4 with no prompt. The second makes 5, which must bring
        // the rating dialog.
        AppPrefs.getInstance(activity).setCount(3);

        lookUp(activity);
        assertNull(ShadowDialog.getLatestDialog());

        lookUp(activity);
        assertEquals(5, AppPrefs.getInstance(activity).getCount());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The rating dialog is recognised by its rate button.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.button_rate));
    }

    /** Reloads as a connectivity change does and waits for the lookup to be counted. */
    private static void lookUp(CheckMyIpActivity activity) throws InterruptedException {
        // The count before the reload; the wait ends as soon as it changes.
        int count = AppPrefs.getInstance(activity).getCount();
        // Starts a new lookup, as a network change would.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Polls at most 500 times, 10 ms apart (about 5 s), idling the main looper each time.
        for (int i = 0; i < 500 && AppPrefs.getInstance(activity).getCount() == count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one more: counting a lookup twice would shift when the prompt appears.
        assertEquals(count + 1, AppPrefs.getInstance(activity).getCount());
    }
}
