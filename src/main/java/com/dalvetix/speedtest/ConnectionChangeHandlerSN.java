/*
 * Holds a static connection flag and timestamp shared by all instances, plus a handler.
 */
package com.dalvetix.speedtest;

import android.content.Context;

public class ConnectionChangeHandlerSN {

private static boolean snConnected;
private static long lastSnChangeMillis;

public void handleConnectionChangeSN(Context context, boolean wifiConnected) {

}
}
