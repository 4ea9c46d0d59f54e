/*
 * Sends GET and POST requests over HttpURLConnection and returns the body as a UTF-8 string. get,
 * postJson and postBytes all go through request, which opens the connection via createConnection,
 * writes any body, checks the status and reads the optionally gunzipped body with readStream. The
 * first connection installs an SSL factory built on CertificateTrustManager and a
 * PermissiveHostnameVerifier as process-wide defaults.
 */
package unnamed;

import android.accounts.AuthenticatorException;
import android.util.Log;

import valvinex.vpn.core.exception.BadRequestException;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.json.JSONObject;

public class FastCoreHttpClient {
	static boolean debug;
	/**
	 * Used for both connect and read timeouts; setTimeout only affects connections opened
	 * afterwards.
	 */
	private int timeoutMs = 12000;
	private int retryCount = 2;
	private static FastCoreHttpClient instance;
	/**
	 * Read by CertificateTrustManager on each server handshake to decide whether the leaf
	 * certificate's dates are also checked.
	 */
	boolean checkCertificates = false;
	private SSLSocketFactory socketFactory;

	/**
	 * Reads to end of stream, growing the buffer by its length plus 1024 whenever full, so sizes
	 * go 0, 1024, 3072, 7168; an empty stream yields a zero-length array.
	 */
	private byte[] readStream(InputStream inputStream) throws IOException {
		byte[] array = new byte[0];
		int filled = 0;
		for (; filled < Integer.MAX_VALUE; ) {
			final int toRead;
			if (filled >= array.length) {
				// Caps the growth so that filled + toRead never passes Integer.MAX_VALUE.
				toRead = Math.min(Integer.MAX_VALUE - filled, array.length + 1024);
				if (array.length < filled + toRead) {
					array = Arrays.copyOf(array, filled + toRead);
				}
			} else {
				toRead = array.length - filled;
			}
			final int read = inputStream.read(array, filled, toRead);
			if (read < 0) {
				break;
			}
			filled += read;
		}
		// Trims the unused tail, e.g. 1500 bytes read into a 3072-byte buffer returns exactly 1500
		// bytes.
		if (array.length != filled) {
			array = Arrays.copyOf(array, filled);
		}
		return array;
	}

	public static FastCoreHttpClient getInstance() {
		if (FastCoreHttpClient.instance == null) {
			synchronized (FastCoreHttpClient.class) {
				if (FastCoreHttpClient.instance == null) {
					FastCoreHttpClient.instance = new FastCoreHttpClient();
				}
			}
		}
		return FastCoreHttpClient.instance;
	}

	private String request(final String url, final Map<String, String> headers, final byte[] outbuffer, final String contentType) {
		DataOutputStream outputStream = null;
		InputStream inputStream = null;
		HttpURLConnection connection = null;
		try {
			connection = this.createConnection(localserver.LocalServer.rewrite(url), headers);
			// A non-null body, even an empty one, makes the request a POST; a null body leaves it
			// a GET.
			if (outbuffer != null) {
				connection.setDoOutput(true);
				connection.setDoInput(true);
				connection.setUseCaches(false);
				connection.setRequestMethod("POST");
				String contents = contentType;
				if (contents == null) {
					contents = "application/x-www-form-urlencoded";
				}
				// Set after createConnection applied the caller's headers, so it replaces any
				// Content-Type given there.
				connection.setRequestProperty("Content-Type", contents);
				outputStream = new DataOutputStream(connection.getOutputStream());
				outputStream.write(outbuffer);
				outputStream.flush();
			}
			final int responseCode = connection.getResponseCode();
			if (FastCoreHttpClient.debug) {
				Log.d("HttpClients", "Http Response Code:" + responseCode);
				Log.d("HttpClients", "Http Response Message:" + connection.getResponseMessage());
			}
			// The catch blocks below rewrap 400 and 401 as plain IOExceptions whose message is the
			// code, e.g. IOException("401").
			if (responseCode == 400) {
				throw new BadRequestException("" + responseCode);
			}
			if (responseCode == 401) {
				throw new AuthenticatorException("" + responseCode);
			}
			// Any other status, including other 2xx codes such as 204, fails with the code as the
			// message.
			if (responseCode != 200) {
				throw new IOException("" + responseCode);
			}
			final BufferedInputStream bufferedInputStream = new BufferedInputStream(connection.getInputStream());
			inputStream = bufferedInputStream;
			if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
				inputStream = new GZIPInputStream(bufferedInputStream);
			}
			return new String(this.readStream(inputStream), "UTF-8");
		} catch (BadRequestException e) {
			throw sneakyThrow(new IOException(e.getMessage()));
		} catch (AuthenticatorException e) {
			throw sneakyThrow(new IOException(e.getMessage()));
		} catch (IOException e) {
			throw sneakyThrow(e);
		} catch (Exception e) {
			// Non-IO failures, such as SSL context setup errors or runtime exceptions, are wrapped
			// with the URL in the message.
			throw sneakyThrow(new IOException("Request url:" + url + " Exception:\r\n" + e.getLocalizedMessage()));
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		}
	}

	private HttpURLConnection createConnection(final String url, final Map<String, String> headers) throws IOException, KeyManagementException, NoSuchAlgorithmException {
		// Runs on the first connection only; the factory and verifier become defaults for every
		// HttpsURLConnection opened later in the process, not just this client's.
		if (this.socketFactory == null) {
			this.socketFactory = this.createSocketFactory();
			HttpsURLConnection.setDefaultSSLSocketFactory(this.socketFactory);
			// The verifier is constructed before it is installed, so it captures the previous
			// platform default to delegate to.
			HttpsURLConnection.setDefaultHostnameVerifier(new PermissiveHostnameVerifier());
		}
		final HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
		httpURLConnection.setReadTimeout(this.timeoutMs);
		httpURLConnection.setConnectTimeout(this.timeoutMs);
		if (headers != null) {
			for (final String key : headers.keySet()) {
				httpURLConnection.setRequestProperty(key, headers.get(key));
			}
		}
		httpURLConnection.setRequestProperty("http.keepAlive", "false");
		return httpURLConnection;
	}

	private SSLSocketFactory createSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
		// No key managers are passed, so no client certificate is offered; the trust manager holds
		// this client to read its flags.
		final SSLContext instance = SSLContext.getInstance("SSL");
		instance.init(null, new TrustManager[] {
				new CertificateTrustManager(this)
		}, new SecureRandom());
		return instance.getSocketFactory();
	}

	public String get(final String url, final Map<String, String> headers) {
		if (FastCoreHttpClient.debug) {
			Log.d("HttpClients", "Getting:" + url);
		}
		final String request = this.request(url, headers, null, null);
		if (FastCoreHttpClient.debug) {
			Log.d("HttpClients", "Response:" + request);
		}
		return request;
	}

	public String postJson(final String url, final Map<String, String> headers, final JSONObject jsonObject) throws UnsupportedEncodingException {
		JSONObject json;
		if (jsonObject == null) {
			json = new JSONObject();
		} else {
			json = jsonObject;
		}
		if (FastCoreHttpClient.debug) {
			Log.d("HttpClients", "Posting to:" + url);
			Log.d("HttpClients", json.toString());
		}
		final String postBytes = this.postBytes(url, headers, json.toString().getBytes("UTF-8"), "application/json; charset=utf-8");
		if (FastCoreHttpClient.debug) {
			Log.d("HttpClients", "Result:\r\n" + postBytes);
		}
		return postBytes;
	}

	public String postBytes(final String url, final Map<String, String> headers, final byte[] body, final String contentType) {
		return this.request(url, headers, body, contentType);
	}

	public void setTimeout(final int timeoutMs) {
		this.timeoutMs = timeoutMs;
	}

	public void setRetryCount(final int retryCount) {
		this.retryCount = retryCount;
	}

	// Throws a checked exception without declaring it, so the public request methods keep no throws clause.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast is erased, so the original exception is thrown unchanged; the
		// RuntimeException return type lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}
}
