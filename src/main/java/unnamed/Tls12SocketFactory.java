package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class Tls12SocketFactory extends SSLSocketFactory
{

	public Tls12SocketFactory(SSLSocketFactory sslsocketfactory)
	{
		delegate = sslsocketfactory;
	}

	@Override
	public String[] getDefaultCipherSuites()
	{
		return delegate.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites()
	{
		return delegate.getSupportedCipherSuites();
	}

	@Override
	public Socket createSocket(Socket socket, String s, int i, boolean flag)
		throws IOException
	{
		return enableTlsProtocols(delegate.createSocket(socket, s, i, flag));
	}

	@Override
	public Socket createSocket(String s, int i)
		throws IOException
	{
		return enableTlsProtocols(delegate.createSocket(s, i));
	}

	@Override
	public Socket createSocket(String s, int i, InetAddress inetaddress, int j)
		throws IOException
	{
		return enableTlsProtocols(delegate.createSocket(s, i, inetaddress, j));
	}

	@Override
	public Socket createSocket(InetAddress inetaddress, int i)
		throws IOException
	{
		return enableTlsProtocols(delegate.createSocket(inetaddress, i));
	}

	@Override
	public Socket createSocket(InetAddress inetaddress, int i, InetAddress inetaddress1, int j)
		throws IOException
	{
		return enableTlsProtocols(delegate.createSocket(inetaddress, i, inetaddress1, j));
	}

	private Socket enableTlsProtocols(Socket socket)
	{
		if (socket instanceof SSLSocket)
		{
			((SSLSocket)socket).setEnabledProtocols(tlsProtocols);
		}
		return socket;
	}

	final SSLSocketFactory delegate;
	private static final String tlsProtocols[] = {
		""
	};

}
