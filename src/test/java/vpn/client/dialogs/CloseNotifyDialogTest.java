package vpn.client.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AppPrefs;
import vpn.client.notification.NotificationWidgetService;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloseNotifyDialogTest {

    @Test
    public void okTurnsTheNotificationWidgetOff() {
        CloseNotifyDialog dialog = Robolectric.buildActivity(CloseNotifyDialog.class).setup().get();
        // The flag is set on after setup, so the click alone decides its final value.
        AppPrefs.getInstance(dialog).setShowNotificationWidget(true);

        dialog.findViewById(R.id.tvOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppPrefs.getInstance(dialog).isShowNotificationWidget());
        // OK also stops the widget service, which Robolectric records as a stopped service.
        Intent stopped = shadowOf(dialog).getNextStoppedService();
        assertEquals(NotificationWidgetService.class.getName(), stopped.getComponent().getClassName());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void cancelOfTheOtherVersionLeavesItOn() {
        // DialogCloseNotify is a separate activity with its own button ids. Cancel finishes it
        // without changing the flag.
        DialogCloseNotify dialog = Robolectric.buildActivity(DialogCloseNotify.class).setup().get();
        AppPrefs.getInstance(dialog).setShowNotificationWidget(true);

        dialog.findViewById(R.id.tv_cancel_flag).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppPrefs.getInstance(dialog).isShowNotificationWidget());
        assertTrue(dialog.isFinishing());
    }
}
