package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import vpn.client.activity.CoinsActivity;
import vpn.client.activity.CoinsActivity_ViewBinding;

/**
 * Debounced click on CoinsActivity's reward button.
 */
public class CoinsRewardClickListener extends DebouncingOnClickListener {
    final CoinsActivity_ViewBinding binding;
    final CoinsActivity activity;

    public CoinsRewardClickListener(CoinsActivity_ViewBinding binding, CoinsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The debouncing state is shared by all these listeners, so a tap here also blocks other
        // buttons until the next message.
        activity.onBtnRewardClicked();
    }
}
