package vpn.client.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vpn.wallet.VpnWalletActivity;

/**
 * A plain Application replaces the manifest's one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoinsActivityTest {

    @Test
    public void buttonsLeadToTheWalletAndTheShareScreen() {
        CoinsActivity activity = Robolectric.buildActivity(CoinsActivity.class).setup().get();

        activity.findViewById(R.id.btnCheckin).performClick();
        assertEquals(VpnWalletActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Runs main-looper work left from the first click before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes each start, so each check sees only its own click's
        // activity.
        activity.findViewById(R.id.btnInvite).performClick();
        assertEquals(ShareActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
