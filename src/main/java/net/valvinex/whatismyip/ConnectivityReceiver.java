/*
 * Forwards connectivity broadcasts to its activity: with a usable network it starts the IP lookup,
 * without one it shows the network dialog and the placeholder views.
 */
package net.valvinex.whatismyip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ConnectivityReceiver extends BroadcastReceiver {

    public final WhatIsMyIpActivity activity;


    public ConnectivityReceiver(WhatIsMyIpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.hasNetworkConnection(context)) {
            activity.loadIp();
        } else {
            activity.showLoading();
        }
    }
}
