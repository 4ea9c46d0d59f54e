package unnamed;

import com.norretor.commons.views.EnterCoolHookView;
import com.norretor.wifibooster.WifiBoosterActivity;

/**
 * When the booster's done view has played: hands the activity to the launcher's finish listener,
 * or closes it when there is none.
 */
public class DoneViewListener implements EnterCoolHookView.EnterCoolHookViewListener {

    final WifiBoosterActivity activity;

    public DoneViewListener(WifiBoosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd() {
        WifiData data = WifiBoosterActivity.getWifiData(activity);
        // With no data or no listener, the activity closes itself.
        OptimizeLauncher.OnFinishListener listener = data == null ? null : data.getOnFinishListener();
        if (listener == null) {
            activity.finish();
            return;
        }
        // The last argument is the negation of WifiBoosterActivity.isFinished. The listener
        // decides whether the activity closes.
        listener.onFinish(activity, data.isSecure(), !WifiBoosterActivity.isFinished(activity));
    }
}
