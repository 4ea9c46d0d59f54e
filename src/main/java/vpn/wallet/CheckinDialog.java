/*
 * Runs a seven-day check-in calendar whose progress, a day count and a last check-in time, lives
 * in AdsChecker. Binding creates the view lists, finds the seven day and point views, and then
 * chooses the claim state (get-point button) or the already-claimed state (done button). It makes
 * that choice by comparing yyMMdd values for now, yesterday and the last check-in. Claiming
 * advances the stored day and passes that day's points to the RewardCallback. show() repeats the
 * same date check, so a dialog bound on an earlier day still updates.
 */
package vpn.wallet;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class CheckinDialog extends BaseDialog {
    private RewardCallback callback;
    /**
     * Index i in each list is day i + 1, filled in layout order by findViews.
     */
    private List<TextView> dayViews, pointViews;
    private List<Integer> rewardList;

    private View getPointButton,
            doneButton,
            checkedLabel,
            getPointLabel,
            removeAdDay4,
            removeAdDay7;

    private AdsChecker rewardPreferences;

    public CheckinDialog(Context context, RewardCallback callback) {
        super(context);
        this.callback = callback;
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.vwa_dialog_background);
        }
    }

    /**
     * current is today's yyMMdd value and last is the last check-in's. After a full seven-day streak, any
     * new day resets the count to 0 and restores the numbers, points and remove-ad icons.
     */
    private void refreshDays(int current, int last) {
        int day = rewardPreferences.getCheckinDay();
        // A finished streak stays at 7 for the rest of its last day. Only on a later day does it
        // reset, and the reset also undoes the ticks, emptied texts and hidden icons that the loop
        // below sets.
        if (day == 7 && current != last) {
            rewardPreferences.saveCheckin(0);
            day = rewardPreferences.getCheckinDay();
            for (int i = 0; i < dayViews.size(); i++) {
                TextView view = dayViews.get(i);
                view.setSelected(false);
                view.setBackgroundResource(R.drawable.vwa_checkin_dialog_background_day);
                removeAdDay4.setVisibility(View.VISIBLE);
                removeAdDay7.setVisibility(View.VISIBLE);
                pointViews.get(i)
                        .setText(String.valueOf(rewardList.get(i)));
                dayViews.get(i)
                        .setText(String.format(Locale.getDefault(), "%d", i + 1));
            }
        }

        for (int i = 0; i < dayViews.size(); i++) {
            TextView view = dayViews.get(i);

            // The slot at index day is the next one to claim. While the get-point button is
            // visible, it is drawn in the button colour instead of ticked or dimmed. With day = 3,
            // indexes 0 to 2 get ticks, index 3 is highlighted and 4 to 6 are drawn selected.
            if (day == i && getPointButton.getVisibility() == View.VISIBLE) {
                view.setSelected(false);
                view.setTextColor(context.getResources().getColor(R.color.vwa_button_background));
                continue;
            }

            if (i < day) {
                view.setSelected(false);
                view.setBackgroundResource(R.drawable.vwa_reward_checkin_dialog_ic_tick);
                view.setText("");

                // Index 3 is day 4, so its remove-ad icon hides once day 4 is claimed; the day-7
                // icon hides only when the streak is full.
                if (i == 3) {
                    removeAdDay4.setVisibility(View.GONE);
                }

                if (day == 7) {
                    removeAdDay7.setVisibility(View.GONE);
                }
            } else {
                view.setSelected(true);
                view.setTextColor(context.getResources().getColor(R.color.vwa_wallet_text_day_daily_check_in));
            }
        }
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.vwa_dialog_reward_checkin;
    }

    @Override
    protected final void bindViews(View view) {
        // Order matters. createContentView creates the lists that findViews fills, and
        // updateVisibility needs the bound views.
        createContentView();
        findViews(view);
        updateVisibility();

        // The remove-ad icons on days 4 and 7 appear only when the wallet enables check-in
        // remove-ad rewards.
        boolean remove = VpnWallet.get().isEnableCheckinRemoveAd();
        removeAdDay4.setVisibility(remove ? View.VISIBLE : View.GONE);
        removeAdDay7.setVisibility(remove ? View.VISIBLE : View.GONE);

        // Assumes seven day views and seven point views, as findViews adds, and at least seven
        // rewards.
        for (int i = 0; i < 7; i++) {
            pointViews.get(i)
                    .setText(String.valueOf(rewardList.get(i)));
            dayViews.get(i)
                    .setText(String.format(Locale.getDefault(), "%d", i + 1));
        }

        getPointButton.setOnClickListener(this::onGetPointClick);
        doneButton.setOnClickListener(this::onDoneClick);

        int day = rewardPreferences.getCheckinDay();
        for (int i = 0; i < dayViews.size(); i++) {
            View dayView = dayViews.get(i);
            if (i < day) {
                ((TextView) dayView).setText("");
            }

            if (i > day) {
                ((TextView) dayView).setTextColor(context.getResources().getColor(R.color.vwa_wallet_text_day_daily_check_in));
                dayView.setSelected(true);
            }
        }
    }

    /**
     * Appends to the lists that createContentView creates, so it must run once for each list
     * creation.
     */
    private void findViews(View view) {
        dayViews.add(view.findViewById(R.id.vwa_tv_d1));
        dayViews.add(view.findViewById(R.id.vwa_tv_d2));
        dayViews.add(view.findViewById(R.id.vwa_tv_d3));
        dayViews.add(view.findViewById(R.id.vwa_tv_d4));
        dayViews.add(view.findViewById(R.id.vwa_tv_d5));
        dayViews.add(view.findViewById(R.id.vwa_tv_d6));
        dayViews.add(view.findViewById(R.id.vwa_tv_d7));

        pointViews.add(view.findViewById(R.id.vwa_tv_d1_point));
        pointViews.add(view.findViewById(R.id.vwa_tv_d2_point));
        pointViews.add(view.findViewById(R.id.vwa_tv_d3_point));
        pointViews.add(view.findViewById(R.id.vwa_tv_d4_point));
        pointViews.add(view.findViewById(R.id.vwa_tv_d5_point));
        pointViews.add(view.findViewById(R.id.vwa_tv_d6_point));
        pointViews.add(view.findViewById(R.id.vwa_tv_d7_point));

        getPointButton = view.findViewById(R.id.vwa_bt_get_point);
        doneButton = view.findViewById(R.id.vwa_bt_done_point);
        checkedLabel = view.findViewById(R.id.vwa_tv_checked);
        getPointLabel = view.findViewById(R.id.vwa_tv_dialog_get_point);
        removeAdDay4 = view.findViewById(R.id.vwa_iv_d4_remove_ad);
        removeAdDay7 = view.findViewById(R.id.vwa_iv_d7_remove_ad);
    }

    private void onDoneClick(View view) {
        dismiss();
    }

    private void onGetPointClick(View view) {
        // The stored day is advanced before the callback runs, so code in the callback that reads
        // getCheckinDay sees the new count. With day 0 stored, this saves 1 and rewards
        // rewardList.get(0), the first day's points.
        int index = rewardPreferences.getCheckinDay() + 1;
        rewardPreferences.saveCheckin(index);
        callback.onReward(rewardList.get(index - 1));
    }

    private void createContentView() {
        rewardPreferences = AdsChecker.getInstance(context);

        dayViews = new ArrayList<>();
        pointViews = new ArrayList<>();

        rewardList = VpnWallet.get().getCheckinPoints();
        // If the configured list is missing or has fewer than seven entries, the default table is
        // used instead for all day-index lookups.
        if (rewardList == null || rewardList.size() < 7) {
            rewardList = WalletDefaults.extraRewardPoints;
        }
    }

    private void updateVisibility() {
        long time = rewardPreferences.getCheckinLastTime();
        long currentTime = System.currentTimeMillis();

        boolean show = false;
        int current, last, yesterday;

        // Dates are compared as yyMMdd integers in the default time zone, so "same day" follows
        // the calendar, not a 24-hour window.
        SimpleDateFormat format = new SimpleDateFormat("yyMMdd", Locale.getDefault());
        current = Integer.parseInt(format.format(currentTime));
        last = Integer.parseInt(format.format(time));

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        // Calendar handles month and year boundaries when it steps back a day, which subtracting 1
        // from the yyMMdd integer would not.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        yesterday = Integer.parseInt(format.format(calendar.getTime()));

        if (current == last || yesterday == last) {
            show = true;
        }

        // The streak breaks when the last check-in was before yesterday
        if (!show) {
            rewardPreferences.saveCheckin(0);
            last = 0;
        }

        // The claimed state needs a check-in today and a stored day above 0. If the last check-in
        // was yesterday, there is no reset but show becomes false here, so the button appears for
        // today's claim.
        show = current == last;
        if (rewardPreferences.getCheckinDay() == 0) {
            show = false;
        }

        getPointButton.setVisibility(show ? View.GONE : View.VISIBLE);
        getPointLabel.setVisibility(show ? View.GONE : View.VISIBLE);
        doneButton.setVisibility(show ? View.VISIBLE : View.GONE);
        checkedLabel.setVisibility(show ? View.VISIBLE : View.GONE);
        refreshDays(current, last);
    }

    /**
     * Re-evaluates the dates on every show, because bindViews ran only once.
     */
    public final void show() {
        updateVisibility();
        super.show();
    }
}
