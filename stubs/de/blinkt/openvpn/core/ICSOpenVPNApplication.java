/*
 * Stand-in for the OpenVPN engine's application base (de.blinkt.openvpn.core.ICSOpenVPNApplication):
 * keeps the running application for code that has no context at hand.
 */
package de.blinkt.openvpn.core;

import android.app.Application;

public class ICSOpenVPNApplication extends Application {
    private static ICSOpenVPNApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static ICSOpenVPNApplication get() {
        return instance;
    }
}
