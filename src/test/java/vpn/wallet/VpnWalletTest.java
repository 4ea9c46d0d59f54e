package vpn.wallet;

import static org.junit.Assert.assertEquals;
import static vpn.client.Waits.idle;
import static vpn.client.Waits.waitFor;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.lanvilia.remoteconfig.RmConfigApp;

import localserver.LocalServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdConfig;
import unnamed.WalletRewardVideoLoader;
import unnamed.WalletTapAdListener;
import vpn.wallet.database.Script;
import vpn.wallet.database.WalletDatabase;

/**
 * Runs with a plain Application, so each test sets up for itself what MainApplication or
 * MainActivity would, as the x2 and video tests do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VpnWalletTest {

    private VpnWalletActivity wallet;

    @Before
    public void setUp() throws Exception {
        // The wallet asks a time server for today's date; under the setting it asks this machine.
        LocalServer.start();
    }

    @After
    public void tearDown() throws Exception {
        LocalServer.stop();
        // The wallet keeps its database, preferences and settings in process-wide singletons.
        Field db = WalletDatabase.class.getDeclaredField("instance");
        db.setAccessible(true);
        // The open database is closed before its reference is dropped, so it is not left open when
        // the next test creates its own.
        if (db.get(null) != null) ((WalletDatabase) db.get(null)).close();
        db.set(null, null);
        for (Class<?> c : new Class<?>[]{AdsChecker.class, VpnWallet.class, AdConfig.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Test
    public void checkInEarnsTheDayPointsOncePerDay() {
        openWallet();
        click(wallet.findViewById(R.id.vwa_bt_daily_check_in));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.vwa_bt_get_point));
        // Day 1 of the default check-in points.
        waitForBalance("50");

        click(wallet.findViewById(R.id.vwa_bt_daily_check_in));
        Dialog again = ShadowDialog.getLatestDialog();
        // A second check-in on the same day shows the done mark and no button to earn. One history
        // row proves nothing more was earned.
        assertEquals(View.GONE, again.findViewById(R.id.vwa_bt_get_point).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.vwa_bt_done_point).getVisibility());
        assertEquals(1, historyRows().getChildCount());
    }

    @Test
    public void tapEarnsTheTapPointsWhenItsAdIsSeen() {
        // Both tap values are 120, so the expected 120 holds whichever of them is paid.
        VpnWallet.get().setTapPoint(120, 120).setTapAd(new WalletTapAdListener(RuntimeEnvironment.getApplication()));
        openWallet();
        click(wallet.findViewById(R.id.vwa_bt_tap_to_get_point));
        waitForBalance("120");
        // Row 0 is the newest. It shows the points earned, then the balance after them.
        assertRow(historyRows().getChildAt(0), "+120", "120");
    }

    @Test
    public void wheelEarnsThePointsOfTheSliceItStopsOn() {
        openWallet();
        click(wallet.findViewById(R.id.vwa_layout_play_lucky_wheel));
        LuckyWheelView wheel = ShadowDialog.getLatestDialog().findViewById(R.id.vwa_lucky_wheel);
        // Slice 0 holds the first of the default wheel points.
        wheel.startLuckyWheelWithTargetIndex(0);
        waitForBalance("10");
        assertRow(historyRows().getChildAt(0), "+10", "10");
    }

    @Test
    public void aRewardIsKeptOnDoneOnADayTheX2WasUsed() {
        // As MainActivity sets the wallet up; the x2 offer was used today, so it is not offered.
        VpnWallet.get().setRewardVideoLoader(new WalletRewardVideoLoader(RuntimeEnvironment.getApplication()));
        // Marks the x2 offer as used now, so the success dialog hides it.
        AdsChecker.getInstance(RuntimeEnvironment.getApplication()).setDayX2PointTime(System.currentTimeMillis());
        openWallet();
        click(wallet.findViewById(R.id.vwa_layout_play_lucky_wheel));
        ((LuckyWheelView) ShadowDialog.getLatestDialog().findViewById(R.id.vwa_lucky_wheel)).startLuckyWheelWithTargetIndex(0);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.vwa_bt_done) != null);
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, success.findViewById(R.id.vwa_layout_x2_point).getVisibility());
        // Done keeps the wheel's 10 points, not doubled.
        click(success.findViewById(R.id.vwa_bt_done));
        waitForBalance("10");
        assertRow(historyRows().getChildAt(0), "+10", "10");
    }

    @Test
    public void aVideoWatchedAfterTheX2OfferEarnsItsOwnPoints() {
        // As MainApplication and MainActivity set them up; the x2 offer and the video share one
        // rewarded ad.
        RmConfigApp.initialize(new RmConfigApp.Options(RuntimeEnvironment.getApplication()).appCode(""));
        AdConfig.init(RuntimeEnvironment.getApplication());
        VpnWallet.get().setRewardVideoLoader(new WalletRewardVideoLoader(RuntimeEnvironment.getApplication()));
        // Both video values are 30, so the video pays 30.
        VpnWallet.get().setVideoPoint(30, 30);
        openWallet();
        click(wallet.findViewById(R.id.vwa_layout_play_lucky_wheel));
        ((LuckyWheelView) ShadowDialog.getLatestDialog().findViewById(R.id.vwa_lucky_wheel)).startLuckyWheelWithTargetIndex(0);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.vwa_bt_x2_point) != null);
        // The x2 doubles the wheel's 10 points to 20.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.vwa_bt_x2_point));
        waitForBalance("20");

        click(wallet.findViewById(R.id.vwa_bt_watch_video));
        // 20 + 30 = 50. The video still pays its own 30 after the shared ad was used for the x2.
        waitForBalance("50");
        assertRow(historyRows().getChildAt(0), "+30", "50");
    }

    @Test
    public void balanceAndHistoryRowsAreReadBackNewestFirst() {
        openWallet();
        VpnWallet.earn(wallet, 300);
        waitForBalance("300");
        // 300 earned minus 100 spent leaves a balance of 200, while the total stays at 300.
        VpnWallet.insertSpendTransaction(wallet, 100, Script.VIP_SERVER);
        waitForBalance("200");
        // The total counts earnings only.
        assertEquals("300", ((TextView) wallet.findViewById(R.id.vwa_tv_total_point)).getText().toString());

        RecyclerView rows = historyRows();
        assertEquals(2, rows.getChildCount());
        // Newest first: the spend row, then the earning.
        assertRow(rows.getChildAt(0), "-100", "200");
        assertRow(rows.getChildAt(1), "+300", "300");
    }

    @Test
    public void spendPassesWithEnoughPointsAndFailsWithTooFew() {
        openWallet();
        VpnWallet.earn(wallet, 300);
        waitForBalance("300");
        final List<String> calls = new ArrayList<>();
        OnSpendListener listener = new OnSpendListener() {
            @Override
            public void onSpend(int point) {
                calls.add("spend " + point);
            }

            @Override
            public void onFail() {
                calls.add("fail");
            }
        };
        // 300 equals the balance and passes, and 301 fails. Each callback is awaited before the
        // next spend, so the order of the list is fixed.
        VpnWallet.spend(wallet, 300, listener);
        waitFor(() -> calls.size() == 1);
        VpnWallet.spend(wallet, 301, listener);
        waitFor(() -> calls.size() == 2);
        assertEquals(Arrays.asList("spend 300", "fail"), calls);
    }

    private void openWallet() {
        wallet = Robolectric.buildActivity(VpnWalletActivity.class).setup().visible().get();
        // Lets the activity's startup work settle before the test reads its views.
        idle(100);
    }

    private RecyclerView historyRows() {
        // A new history screen opens on each call, so it shows the rows as stored at that moment.
        WalletHistoryActivity history = Robolectric.buildActivity(WalletHistoryActivity.class).setup().visible().get();
        RecyclerView rows = history.findViewById(R.id.vwa_rv_history);
        // Waits for at least one row, so this helper does not suit an empty history.
        waitFor(() -> rows.getChildCount() > 0);
        return rows;
    }

    private static void assertRow(View row, String points, String balance) {
        assertEquals(points, ((TextView) row.findViewById(R.id.vwa_tv_earned_point)).getText().toString());
        assertEquals(balance, ((TextView) row.findViewById(R.id.vwa_tv_current_point)).getText().toString());
    }

    private void waitForBalance(String balance) {
        TextView view = wallet.findViewById(R.id.vwa_tv_current_point);
        // The balance can change after the click returns, so the text is polled.
        waitFor(() -> balance.equals(view.getText().toString()));
    }

    private static void click(View view) {
        view.performClick();
        // Runs the work the click posted.
        idle(100);
    }
}
