package valvinex.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.MessageCenter;
import unnamed.MessageDatabase;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageCenterActivityTest {

    @Test
    public void notificationOpensTheMessageAndItsLinkOpensTheDetailPage() {
        Application app = RuntimeEnvironment.getApplication();
        // MessageCenter is created with the context before MessageDatabase.getInstance(), which
        // takes none, is called.
        MessageCenter.getInstance(app);
        // Starts empty, so the one message received below gives the only notification and a clean
        // unread count.
        MessageDatabase.getInstance().deleteAll();
        MessageCenter.getInstance(app).receiveMessages(app,
                "[{\"title\":\"News\",\"body\":\"Read it at http://127.0.0.1/news\"}]");
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Only one message was received, so index 0 is its notification.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();

        // The tap intent opens the activity, which must show the message in a dialog.
        Robolectric.buildActivity(MessageCenterActivity.class, tap).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("News", ((TextView) dialog.findViewById(R.id.msc_dialog_title)).getText().toString());
        // Opening the message must mark it read.
        assertEquals(0, MessageCenter.getInstance(app).getUnreadCount(false));

        // The call-to-action must open the link found in the body.
        dialog.findViewById(R.id.msc_dialog_cta).performClick();
        Intent link = shadowOf(app).getNextStartedActivity();
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, link).setup().get();
        // The detail page must load the URL exactly as it appeared in the body.
        assertEquals("http://127.0.0.1/news",
                shadowOf(MessageDetailActivity.getWebView(detail)).getLastLoadedUrl());
    }
}
