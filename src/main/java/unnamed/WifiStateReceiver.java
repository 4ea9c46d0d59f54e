package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.norretor.wifibooster.WifiBoosterActivity;

/**
 * Keeps WifiBoosterActivity's connected flag in step with the Wi-Fi network state broadcasts.
 */
public class WifiStateReceiver extends BroadcastReceiver {

    final WifiBoosterActivity activity;

    /**
     * The second argument is the decompiler's marker for the synthetic constructor; it is unused.
     */
    public WifiStateReceiver(WifiBoosterActivity activity, Object unused) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action leaves the flag unchanged; a null action is ignored too.
        if (!WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        // A missing extra counts as disconnected.
        WifiBoosterActivity.setConnected(activity, info != null && info.isConnected());
    }
}
