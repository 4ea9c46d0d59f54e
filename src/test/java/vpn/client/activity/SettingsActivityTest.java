package vpn.client.activity;

import static org.junit.Assert.assertEquals;
import static java.util.Collections.singletonList;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPrefs;

/**
 * Runs under Robolectric with a plain Application, so nothing the app's own application class sets
 * up has run before each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsActivityTest {

    @Test
    public void alwaysOnRowOpensVpnSettingsWhileConnectedAndWarnsOtherwise() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // The row's behaviour depends on the stored connected flag, so the flag is set before each
        // click on the same activity.
        AppPrefs.getInstance(activity).setConnectedVpn(true);
        activity.findViewById(R.id.tvSettingsAlwaysOn).performClick();
        // Runs the click's posted work so the dialog exists before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button's handler run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.VPN_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        // Only the flag changes between the two halves. The second click must show the warning
        // text, not open the VPN settings.
        AppPrefs.getInstance(activity).setConnectedVpn(false);
        activity.findViewById(R.id.tvSettingsAlwaysOn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.vpc_alwayson_dialog_message_warning),
                ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void settingsAndItsHelpScreenEachShowOneTitle() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().visible().get();
        // Exactly one shown text. Two entries would mean both a title and another label are
        // visible.
        assertEquals(singletonList("Settings"), toolbarTexts(settings));

        settings.findViewById(R.id.tvSettingsFaq).performClick();
        // The help screen is built from the intent Settings actually started, so this fails if the
        // FAQ row opens something else.
        FAQActivity help = (FAQActivity) Robolectric.buildActivity(FAQActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().visible().get();
        assertEquals(singletonList("Help"), toolbarTexts(help));
    }

    /** The texts the screen's toolbar shows. */
    private static List<String> toolbarTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // isShown drops children that are gone, invisible or under a hidden parent. Only
            // direct children of the toolbar are looked at.
            if (child instanceof TextView && child.isShown()) texts.add(((TextView) child).getText().toString());
        }
        return texts;
    }
}
