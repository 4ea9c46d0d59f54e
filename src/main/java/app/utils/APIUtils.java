package app.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import de.blinkt.openvpn.core.ICSOpenVPNApplication;

/**
 * The host app's side of the OpenVPN server-list API, which the VPN core looks up by reflection:
 * the endpoints, and the signature its signed requests carry. The API host is not known to this
 * build; requests go out through the networking layer, which points them at the configured
 * server.
 */
public class APIUtils {
    /**
     * Shared base of all five endpoints, so changing it moves every path together.
     */
    private static final String HOST = "https://api.openvpn-core.invalid";

    public static String getServerLink() {
        return HOST + "/vpn/ovpn/servers";
    }

    /** "{id}" stands for the server's id. */
    public static String getServerDetail() {
        return HOST + "/vpn/ovpn/servers/{id}";
    }

    public static String getToken() {
        return HOST + "/vpn/ovpn/token";
    }

    public static String getExternalServers() {
        return HOST + "/vpn/ovpn/countries";
    }

    public static String getCredentials() {
        return HOST + "/vpn/ovpn/credentials";
    }

    /** The app's signing certificate, or null when it can't be read. */
    public static byte[] checkSignature() {
        ICSOpenVPNApplication application = ICSOpenVPNApplication.get();
        if (application == null) {
            // Before the application exists there is no package to read the certificate from.
            return null;
        }
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature is returned; a missing or empty array gives null.
            return info.signatures != null && info.signatures.length > 0 ? info.signatures[0].toByteArray() : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
