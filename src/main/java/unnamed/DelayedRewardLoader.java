package unnamed;

import android.view.View;

import vpn.client.activity.HomeGiftActivity;

/**
 * Run 10 s after the home gift screen opens: the loading button gives way to the watch button,
 * whose tap shows the video once it has loaded.
 */
public class DelayedRewardLoader implements Runnable {

    final HomeGiftActivity activity;

    public DelayedRewardLoader(HomeGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The post is not cancelled when the screen closes, so a closed screen is left alone.
        if (activity.isDestroyed()) return;
        // The loading button is hidden and the watch button shown in the same message, so both
        // never appear together here.
        activity.btnLoading.setVisibility(View.GONE);
        activity.btnWatchVideoReward.setVisibility(View.VISIBLE);
    }
}
