package unnamed;

import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;

import okhttp3.Protocol;
import okhttp3.TlsVersion;

public class HttpConfigBuilder
{

	public HttpConfigBuilder()
	{
	}

	public lmh buildClient()
	{
		return applyTlsCompat(createClientBuilder()).a();
	}

	protected lmj createClientBuilder()
	{
		return (new lmj()).b(true).a(true).c(true).a(Arrays.asList(new Protocol[] {
			Protocol.HTTP_1_1, Protocol.HTTP_2
		})).a(new llg());
	}

	protected lld[] createCipherSuites()
	{
		return new lld[] {
			lld.bi, lld.aI, lld.aJ, lld.E, lld.I, lld.i, lld.aX, lld.ay, lld.az
		};
	}

	// Older Android versions need TLS 1.2 switched on by hand.
	private lmj applyTlsCompat(lmj builder)
	{
		if (Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT < 22)
		{
			try
			{
				SSLContext sslcontext = SSLContext.getInstance("");
				sslcontext.init(null, null, null);
				builder.a(new Tls12SocketFactory(sslcontext.getSocketFactory()), new CompatTrustManager());
				List<lli> arraylist = new ArrayList<>();
				arraylist.add(lli.c);
				arraylist.add(lli.d);
				arraylist.add((new llj(lli.b)).a(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0).a(createCipherSuites()).a());
				builder.b(arraylist);
			}
			catch (Exception exception)
			{
				Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", exception);
			}
		}
		return builder;
	}
}
