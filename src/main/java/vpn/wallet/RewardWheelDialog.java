/*
 * Shows a nine-slice lucky wheel dialog and hands the point value of the chosen slice to a reward
 * callback. BaseDialog's constructor inflates the layout and calls bindViews, so the slices are
 * built before this constructor stores the listener. A tap on the spin button picks a random
 * target index. The wheel's selection callback maps that index back to its slice label and passes
 * the label, parsed as an int, to the callback. Seven slices carry configured or default points
 * and two carry zero.
 */
package vpn.wallet;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import androidx.core.content.ContextCompat;

final class RewardWheelDialog extends BaseDialog {
    private final String logTag = "RewardWheelDialog";

    private RewardCallback listener;
    /**
     * This field has no initializer, so the list set by setupWheel during the super constructor is
     * not overwritten when this subclass's field initializers run.
     */
    private List<WheelItem> wheelItems;

    RewardWheelDialog(Context context, RewardCallback listener) {
        super(context);
        this.listener = listener;

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Results that arrive after the dialog has closed are dropped. Labels are parsed with
     * Integer.parseInt, so every label must be numeric; zero slices report 0.
     */
    private void onWheelResult(int index) {
        if (!dialog.isShowing()) return;
        if (listener != null) {
            listener.onReward(Integer.parseInt(wheelItems.get(index).label));
        }
    }

    private void setupWheel(LuckyWheelView wheel) {
        wheelItems = createWheelItems();
        wheel.setData(wheelItems);
        wheel.setRound(9);
        wheel.setLuckyRoundItemSelectedListener(this::onWheelResult);
    }

    /**
     * Nothing spins without a callback. The target is drawn uniformly from 0 to 8, so each slice,
     * including the two zero slices, is picked with odds of 1 in 9.
     */
    private void onSpinClicked(LuckyWheelView wheel, View v) {
        if (listener != null) {
            wheel.startLuckyWheelWithTargetIndex(new Random().nextInt(wheelItems.size()));
        }
    }

    private List<WheelItem> createWheelItems() {
        WheelItem[] wheelItems = new WheelItem[9]; // 9 items
        List<String> labels = new ArrayList<>();
        // A configured list with fewer than seven values, or null, falls back to the defaults;
        // from a longer list only the first seven values are used.
        List<Integer> points = VpnWallet.get().getWheelPoints();
        // Fall back to the default points when fewer than seven are configured
        if (points == null || points.size() < 7) {
            points = WalletDefaults.defaultRewardPoints;
        }

        // The label order puts zeros at label positions 1 and 5, with the seven point values in
        // between and after them, in order.
        int count = 0;
        for (int i = 0; i < 9; i++) {
            if (i == 1 || i == 5) {
                labels.add("0");
            } else {
                labels.add(String.valueOf(points.get(count++)));
            }
        }

        // index walks the labels 0 to 8 across three loops, each filling every third slice. With
        // the defaults this gives slice 0 = 10, 3 = 0, 6 = 20, 1 = 40, 4 = 50, 7 = 0, 2 = 120, 5 =
        // 150 and 8 = 100.
        int index = 0;
        for (int i = 0; i < 7; i += 3) {
            WheelItem pie = new WheelItem();
            pie.backgroundColor = ContextCompat.getColor(context, R.color.vwa_wheel_view_1);
            pie.textColor = ContextCompat.getColor(context, R.color.vwa_wheel_view_top_text_1);
            pie.iconResId = index == 1 || index == 5 ?
                    R.drawable.vwa_lucky_wheel_dialog_ic_coin_sad
                    : R.drawable.vwa_lucky_wheel_dialog_reward_ic_coin;
            pie.label = labels.get(index);
            wheelItems[i] = pie;
            index++;
        }

        for (int i = 1; i < 8; i += 3) {
            WheelItem pie = new WheelItem();
            pie.backgroundColor = ContextCompat.getColor(context, R.color.vwa_wheel_view_2);
            pie.textColor = ContextCompat.getColor(context, R.color.vwa_wheel_view_top_text_2);
            pie.iconResId = index == 1 || index == 5 ?
                    R.drawable.vwa_lucky_wheel_dialog_ic_coin_sad
                    : R.drawable.vwa_lucky_wheel_dialog_reward_ic_coin_1;
            pie.label = labels.get(index);
            wheelItems[i] = pie;
            index++;
        }

        for (int i = 2; i < 9; i += 3) {
            WheelItem pie = new WheelItem();
            pie.backgroundColor = ContextCompat.getColor(context, R.color.vwa_wheel_view_3);
            pie.textColor = ContextCompat.getColor(context, R.color.vwa_wheel_view_top_text_3);
            // The third colour group picks a different coin icon for each slice position; the zero
            // labels still get the sad coin.
            if (i == 2) {
                pie.iconResId = index == 1 || index == 5 ?
                        R.drawable.vwa_lucky_wheel_dialog_ic_coin_sad
                        : R.drawable.vwa_lucky_wheel_dialog_reward_ic_coin_3;
            }
            if (i == 5) {
                pie.iconResId = index == 1 || index == 5 ?
                        R.drawable.vwa_lucky_wheel_dialog_ic_coin_sad
                        : R.drawable.vwa_lucky_wheel_dialog_reward_ic_coin_4;
            }
            if (i == 8) {
                pie.iconResId = index == 1 || index == 5 ?
                        R.drawable.vwa_lucky_wheel_dialog_ic_coin_sad
                        : R.drawable.vwa_lucky_wheel_dialog_reward_ic_coin_5;
            }
            pie.label = labels.get(index);
            wheelItems[i] = pie;
            index++;
        }

        // Arrays.asList gives a fixed-size list backed by the array.
        return Arrays.asList(wheelItems);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.vwa_dialog_reward_wheel;
    }

    @Override
    protected final void bindViews(View view) {
        Log.i(logTag, "bindViews: ");
        LuckyWheelView wheel = view.findViewById(R.id.vwa_lucky_wheel);
        View ctaView = view.findViewById(R.id.vwa_bt_spin_cta);

        setupWheel(wheel);

        ctaView.setOnClickListener(v -> onSpinClicked(wheel, v));
    }
}
