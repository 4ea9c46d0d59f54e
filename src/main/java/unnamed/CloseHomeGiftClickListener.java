package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import vpn.client.activity.HomeGiftActivity;
import vpn.client.activity.HomeGiftActivity_ViewBinding;

/**
 * Debounced click on HomeGiftActivity's close icon.
 */
public class CloseHomeGiftClickListener extends DebouncingOnClickListener {
    final HomeGiftActivity_ViewBinding binding;
    final HomeGiftActivity activity;

    public CloseHomeGiftClickListener(HomeGiftActivity_ViewBinding binding, HomeGiftActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The debouncing base drops repeat taps until the next main-thread message, so a burst of
        // taps closes once.
        activity.onIvCloseHomeGiftClicked();
    }
}
