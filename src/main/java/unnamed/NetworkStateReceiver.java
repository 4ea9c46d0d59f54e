/*
 * Keeps the home screen in step with connectivity: offline it posts a false flag on the event bus,
 * drops active connections and shows the network helper; online it posts true and hides it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import vpn.client.fragment.FragmentHome;
import org.greenrobot.eventbus.EventBus;

public class NetworkStateReceiver extends BroadcastReceiver {

    final FragmentHome home;

    private NetworkStateReceiver(FragmentHome home) {
        this.home = home;
    }

    public NetworkStateReceiver(FragmentHome home, FragmentHomeRefreshTask fragmentHomeRefreshTask) {
        // Only the fragment is kept; the second argument is not stored.
        this(home);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Skips the sticky broadcast delivered at registration, so registering alone never
        // triggers the offline path.
        if (isInitialStickyBroadcast()) return;

        if (!AppUtils.isNetworkAvailable(context)) {

            try {
                EventBus.getDefault().post(new FlagBuilder().setFlag(false));
                if (FragmentHome.getConnectionManagerOf(home).isConnected()) {
                    FragmentHome.getConnectionManagerOf(home).disconnect();
                }
                if (VpnManager.isVpnConnected()) {
                    home.connectButton.setEnabled(true);
                    FragmentHome.getVpnStateManagerOf(home).disconnect(context);
                }
                if (!FragmentHome.getNetworkHelperOf(home).isShowing()) FragmentHome.getNetworkHelperOf(home).show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            EventBus.getDefault().post(new FlagBuilder().setFlag(true));
            if (FragmentHome.getNetworkHelperOf(home).isShowing()) FragmentHome.getNetworkHelperOf(home).hide();
        }

    }
}
