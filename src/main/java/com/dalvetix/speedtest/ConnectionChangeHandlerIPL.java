/*
 * Holds a static timestamp and flags shared by every instance, beside a handler that takes a
 * context and two flags.
 */
package com.dalvetix.speedtest;

import android.content.Context;

public class ConnectionChangeHandlerIPL {


    private static long lastIplChangeMillis;
    private static boolean ipCheckPending;
    private static boolean ipLinkUp;

    public void handleConnectionChangeIPL(Context context, boolean wifiConnected, boolean ipCheckPendingFromConnectivityChangeHandler) {

    }
}
