package vpn.client.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPrefs;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsActivityTest {

    @Test
    public void alwaysOnRowOpensVpnSettingsWhileConnectedAndWarnsOtherwise() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        AppPrefs.getInstance(activity).setConnectedVpn(true);
        activity.findViewById(R.id.tvSettingsAlwaysOn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.VPN_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        AppPrefs.getInstance(activity).setConnectedVpn(false);
        activity.findViewById(R.id.tvSettingsAlwaysOn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.vpc_alwayson_dialog_message_warning),
                ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
    }
}
