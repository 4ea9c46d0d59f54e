/*
 * Holds static flags and a timestamp shared by all instances, beside a handler method that takes a
 * context and four connection flags.
 */
package com.dalvetix.speedtest;

import android.content.Context;

public class ConnectionChangeHandlerBST {

    private static Boolean handlingInProgress = false;
    private static long lastChangeMillis;
    private static boolean lastConnected;

    public void handleConnectionChangeBST(Context context, boolean wifiConnected, boolean networkEnabled, boolean IPLwifiConnected, boolean IPLmobileConnected) {

    }
}
