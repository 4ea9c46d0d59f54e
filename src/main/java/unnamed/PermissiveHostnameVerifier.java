/*
 * Hostname check for HTTPS that rejects a null hostname and otherwise defers to the platform
 * verifier that was the default when this one was created.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class PermissiveHostnameVerifier implements HostnameVerifier
{
    // Captured before this verifier is installed as the default.
    private final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    public boolean verify(final String hostname, final SSLSession sslSession) {
        return hostname != null && platformVerifier.verify(hostname, sslSession);
    }
}
