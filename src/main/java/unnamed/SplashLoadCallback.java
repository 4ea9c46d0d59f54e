package unnamed;

import android.content.Context;

import vpn.client.activity.NewSplashActivity;

/**
 * What the splash loads while it shows: the access token and server list, then the ranked fast
 * server list, so Home has servers when MainActivity opens.
 */
public final class SplashLoadCallback {

    final NewSplashActivity activity;

    public SplashLoadCallback(NewSplashActivity activity) {
        this.activity = activity;
    }

    /**
     * SplashDataLoader calls this only while the device is online.
     */
    public void onLoad(Context context) {
        // Server fetch and ad helper share the same context.
        NewSplashActivity.getConnectionManager(activity).fetchServers(context);
        NewSplashActivity.getAdHelper(activity).start(context);
    }
}
