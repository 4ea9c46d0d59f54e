/*
 * Stand-in for the OpenVPN engine's profile (de.blinkt.openvpn.VpnProfile): the settings that
 * ConfigParser reads from an .ovpn config, plus the credentials and allowed apps the app sets.
 */
package de.blinkt.openvpn;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.UUID;

import valvinex.vpn.core.R;

public class VpnProfile {
    public String mName;
    public String mUsername;
    public String mPassword;
    public String mProfileCreator;
    public HashSet<String> mAllowedAppsVpn = new HashSet<>();

    public String mServerName;
    public String mServerPort = "1194";
    public boolean mUseUdp = true;
    public String mCipher;

    private final UUID uuid = UUID.randomUUID();

    public VpnProfile(String name) {
        mName = name;
    }

    public String getUUIDString() {
        return uuid.toString();
    }

    /** The string resource of the first problem found, or ovpn_no_error_found. */
    public int checkProfile(Context context) {
        if (TextUtils.isEmpty(mServerName)) {
            return R.string.ovpn_no_remote_defined;
        }
        return R.string.ovpn_no_error_found;
    }
}
