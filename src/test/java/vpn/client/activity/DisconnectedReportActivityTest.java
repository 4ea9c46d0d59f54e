package vpn.client.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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
public class DisconnectedReportActivityTest {

    @Test
    public void showsTheSessionAndSharesTheStoreLink() {
        // Remote config and ad settings are set up, with an empty app code, before the activity is
        // built.
        RmConfigApp.initialize(new RmConfigApp.Options(RuntimeEnvironment.getApplication()).appCode(""));
        AdConfig.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisconnectedReportActivity.class)
                .putExtra("time_used", "5:07")
                .putExtra("country_code", "DE")
                .putExtra("country_name", "Germany")
                .putExtra("download_data", "12MB");
        DisconnectedReportActivity activity = Robolectric.buildActivity(DisconnectedReportActivity.class, intent).setup().get();

        // "5:07" becomes 0 hours, 5 minutes and 7 seconds, each padded to two digits.
        assertEquals("00", text(activity, R.id.tvHourNumber));
        assertEquals("05", text(activity, R.id.tvMinuteNumber));
        assertEquals("07", text(activity, R.id.tvSecondNumber));
        // No upload extra is given, so the upload shows 0KB.
        assertEquals("0KB", text(activity, R.id.tvUploadSpeedValue));
        // The download text is shown unchanged.
        assertEquals("12MB", text(activity, R.id.tvDownloadSpeedValue));

        activity.findViewById(R.id.ivShareMore).performClick();
        Intent shared = shadowOf(activity).getNextStartedActivity();
        // A chooser wraps the send intent in EXTRA_INTENT; otherwise the started intent is the
        // send intent itself.
        Intent send = shared.getParcelableExtra(Intent.EXTRA_INTENT) != null
                ? (Intent) shared.getParcelableExtra(Intent.EXTRA_INTENT) : shared;
        // The shared text must be the store link for this package.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static String text(DisconnectedReportActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
