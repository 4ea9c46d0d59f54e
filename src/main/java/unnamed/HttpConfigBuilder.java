package unnamed;

import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;

import okhttp3.CipherSuite;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.TlsVersion;

/**
 * build takes the client builder from createClientBuilder and passes it through applyTlsCompat.
 * Subclasses can override either protected step.
 */
public class HttpConfigBuilder
{

	public HttpConfigBuilder()
	{
	}

	public OkHttpClient build()
	{
		return applyTlsCompat(createClientBuilder()).build();
	}

	protected OkHttpClient.Builder createClientBuilder()
	{
		// Follows redirects, including ones that switch between HTTP and HTTPS, retries failed
		// connections, offers HTTP/1.1 and HTTP/2, and gives each client its own ConnectionPool.
		return (new OkHttpClient.Builder()).followSslRedirects(true).followRedirects(true).retryOnConnectionFailure(true).protocols(Arrays.asList(new Protocol[] {
			Protocol.HTTP_1_1, Protocol.HTTP_2
		})).connectionPool(new ConnectionPool());
	}

	protected CipherSuite[] createCipherSuites()
	{
		// The obfuscated suite names cannot be told apart: the modern suites OkHttp approves.
		return ConnectionSpec.MODERN_TLS.cipherSuites().toArray(new CipherSuite[0]);
	}

	// Older Android versions need TLS 1.2 switched on by hand.
	private OkHttpClient.Builder applyTlsCompat(OkHttpClient.Builder builder)
	{
		// Covers API levels 16 to 21 only: JELLY_BEAN is 16 and the check excludes 22,
		// LOLLIPOP_MR1. On every other level the builder is returned as it is.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1)
		{
			try
			{
				SSLContext sslcontext = SSLContext.getInstance("");
				sslcontext.init(null, null, null);
				// Wraps the context's socket factory so that each socket it creates passes through
				// Tls12SocketFactory before use.
				builder.sslSocketFactory(new Tls12SocketFactory(sslcontext.getSocketFactory()), new CompatTrustManager());
				List<ConnectionSpec> arraylist = new ArrayList<>();
				arraylist.add(ConnectionSpec.COMPATIBLE_TLS);
				arraylist.add(ConnectionSpec.CLEARTEXT);
				// The list keeps COMPATIBLE_TLS and CLEARTEXT and adds a copy of MODERN_TLS
				// limited to TLS 1.2, 1.1 and 1.0 with the suites from createCipherSuites.
				arraylist.add((new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)).tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0).cipherSuites(createCipherSuites()).build());
				builder.connectionSpecs(arraylist);
			}
			catch (Exception exception)
			{
				// If a step throws, the earlier steps stay in effect. A failure after
				// sslSocketFactory, for example, keeps the wrapped factory but the default
				// connection specs.
				Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", exception);
			}
		}
		return builder;
	}
}
