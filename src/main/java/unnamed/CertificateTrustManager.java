/*
 * Validates server certificates for the client's TLS sockets. When the owning client's
 * checkCertificates flag is set, it first checks the leaf certificate's validity dates, then
 * always hands the whole chain to the platform's default trust manager. Client checks only log.
 */
package unnamed;

import android.util.Log;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class CertificateTrustManager implements X509TrustManager
{
    /**
     * Flags are read on every check, so changing the client's checkCertificates or debug flag
     * affects later handshakes without rebuilding the socket factory.
     */
    final FastCoreHttpClient client;

    CertificateTrustManager(final FastCoreHttpClient client) {
        this.client = client;
    }

    public void checkClientTrusted(final X509Certificate[] certificates, final String authType) {
        if (this.client.checkCertificates && FastCoreHttpClient.debug) {
            Log.w("HttpClients", "Client certificate checking:" + authType);
        }
    }

    public void checkServerTrusted(final X509Certificate[] certificates, final String authType) throws CertificateException {
        if (this.client.checkCertificates) {
            try {
                // Only the leaf's dates are checked here; an empty or null array also ends up as a
                // CertificateException, because the index or null error is caught.
                certificates[0].checkValidity();
            } catch (Exception ex) {
                throw new CertificateException("Server certificate not valid or trusted.");
            }
        }
        platformTrustManager().checkServerTrusted(certificates, authType);
    }

    // The system's default trust manager, used to validate the server's certificate chain.
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            // A fresh factory is built on each call, and a null KeyStore makes it load the
            // system's default trusted roots.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager available.");
    }

    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
