/*
 * Stand-in for the OpenVPN engine's profile store (de.blinkt.openvpn.core.ProfileManager): holds
 * the temporary profile the app connects with and remembers which profile is connected.
 */
package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;

public class ProfileManager {
    private static final String PREFS = "openvpn_profiles";
    private static final String LAST_CONNECTED = "lastConnectedProfile";

    private static VpnProfile temporaryProfile;

    public static void setTemporaryProfile(Context context, VpnProfile profile) {
        temporaryProfile = profile;
    }

    static VpnProfile get(String uuid) {
        VpnProfile profile = temporaryProfile;
        return profile != null && profile.getUUIDString().equals(uuid) ? profile : null;
    }

    /** Records the profile as the one last used, the one a restart would connect again. */
    public static void updateLRU(Context context, VpnProfile profile) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(LAST_CONNECTED, profile.getUUIDString()).apply();
    }

    public static void setConntectedVpnProfileDisconnected(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(LAST_CONNECTED).apply();
    }
}
