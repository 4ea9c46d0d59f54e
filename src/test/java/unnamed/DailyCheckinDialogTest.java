package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * MainActivity's daily check-in prompt, built on DialogHelper: its button hands over to the wallet
 * and closes the prompt; its text only closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DailyCheckinDialogTest {

    /**
     * JUnit makes a new instance per test, so each test's count starts at zero.
     */
    private final AtomicInteger walletOpened = new AtomicInteger();

    private Dialog showPrompt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new DailyCheckinDialog(activity, walletOpened::incrementAndGet).show();
        // The latest dialog is the prompt just shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void walletButtonOpensWalletAndCloses() {
        Dialog dialog = showPrompt();
        dialog.findViewById(R.id.button_open_wallet).performClick();
        assertEquals(1, walletOpened.get());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeTextOnlyCloses() {
        Dialog dialog = showPrompt();
        dialog.findViewById(R.id.button_close).performClick();
        // Zero shows the close text never reaches the wallet callback.
        assertEquals(0, walletOpened.get());
        assertFalse(dialog.isShowing());
    }
}
