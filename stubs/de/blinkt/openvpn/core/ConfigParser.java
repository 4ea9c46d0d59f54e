/*
 * Stand-in for the OpenVPN engine's config reader (de.blinkt.openvpn.core.ConfigParser): reads the
 * remote, proto, port and cipher lines of an .ovpn config into a VpnProfile.
 */
package de.blinkt.openvpn.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import de.blinkt.openvpn.VpnProfile;

public class ConfigParser {
    private final List<String[]> options = new ArrayList<>();

    public void parseConfig(Reader reader) throws IOException {
        BufferedReader in = new BufferedReader(reader);
        boolean inBlock = false;
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            // Inline blocks such as <ca>...</ca> carry certificates, not options.
            if (line.startsWith("</")) {
                inBlock = false;
                continue;
            }
            if (line.startsWith("<")) {
                inBlock = true;
                continue;
            }
            if (inBlock || line.isEmpty() || line.startsWith("#") || line.startsWith(";")) {
                continue;
            }
            options.add(line.split("\\s+"));
        }
    }

    public VpnProfile convertProfile() {
        VpnProfile profile = new VpnProfile("converted Profile");
        for (String[] option : options) {
            switch (option[0]) {
                case "remote":
                    if (option.length > 1) profile.mServerName = option[1];
                    if (option.length > 2) profile.mServerPort = option[2];
                    if (option.length > 3) profile.mUseUdp = option[3].startsWith("udp");
                    break;
                case "port":
                    if (option.length > 1) profile.mServerPort = option[1];
                    break;
                case "proto":
                    if (option.length > 1) profile.mUseUdp = option[1].startsWith("udp");
                    break;
                case "cipher":
                    if (option.length > 1) profile.mCipher = option[1];
                    break;
                default:
                    break;
            }
        }
        return profile;
    }
}
