package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import vpn.client.activity.WifiBoosterResultActivity;
import vpn.client.activity.WifiBoosterResultActivity_ViewBinding;

/**
 * Debounced click from WifiBoosterResultActivity's binding that runs the speed test.
 */
public class CheckIpClickListener extends DebouncingOnClickListener {
    final WifiBoosterResultActivity_ViewBinding binding;
    final WifiBoosterResultActivity activity;

    public CheckIpClickListener(WifiBoosterResultActivity_ViewBinding binding, WifiBoosterResultActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // A second tap before the main thread's next message is dropped, so a quick double tap
        // calls checkIp once.
        activity.checkIp();
    }
}
