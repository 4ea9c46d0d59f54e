package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import vpn.client.activity.MainActivity;
import vpn.client.receiver.AlarmReceiver;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardNotifierTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void firstOpenRewardTellsThreeCoinsAndOpensMainWithTheReward() {
        RewardNotifier.showRewardNotification(app, "1", null);
        Notification reward = notifications.getNotification(114333);
        assertTrue(reward.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("3"));
        Intent open = shadowOf(reward.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("reward_dynamic_links", false));
        assertEquals("1", open.getStringExtra("first_open_app"));
    }

    @Test
    public void refundIsShownBesideTheReward() {
        RewardNotifier.showRewardNotification(app, "0", null);
        RefundNotifier.showRefundNotification(app, "title", "20 coins back");
        assertEquals(2, notifications.size());
        assertEquals("20 coins back", notifications.getNotification(226868).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void laterNotificationsLeaveTheRewardAloneAndGetNoneOfIt() {
        Intent alarm = new Intent(AlarmReceiver.class.getName());
        new AlarmReceiver().onReceive(app, alarm);
        RewardNotifier.showRewardNotification(app, "1", null);
        RetentionNotifier.showRetentionNotification(app, false, "come back");
        RefundNotifier.showRefundNotification(app, "title", "20 coins back");

        Intent reward = shadowOf(notifications.getNotification(114333).contentIntent).getSavedIntent();
        assertTrue(reward.getBooleanExtra("reward_dynamic_links", false));
        assertEquals("1", reward.getStringExtra("first_open_app"));
        for (int id : new int[]{0, 123321, 226868}) {
            Intent open = shadowOf(notifications.getNotification(id).contentIntent).getSavedIntent();
            assertFalse(open.getBooleanExtra("reward_dynamic_links", false));
        }
    }
}
