/*
 * SSLSocketFactory decorator. Each of the five createSocket overloads asks the wrapped factory for
 * the socket and passes the result through enableTlsProtocols before returning it. Cipher suite
 * queries go straight to the wrapped factory.
 */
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
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
		throws IOException
	{
		return enableTlsProtocols(delegate.createSocket(socket, host, port, autoClose));
	}

	@Override
	public Socket createSocket(String host, int port)
		throws IOException
	{
		return enableTlsProtocols(delegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort)
		throws IOException
	{
		return enableTlsProtocols(delegate.createSocket(host, port, localAddress, localPort));
	}

	@Override
	public Socket createSocket(InetAddress address, int port)
		throws IOException
	{
		return enableTlsProtocols(delegate.createSocket(address, port));
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
		throws IOException
	{
		return enableTlsProtocols(delegate.createSocket(address, port, localAddress, localPort));
	}

	/**
	 * Sets the enabled protocols only on SSLSocket instances; any other socket comes back
	 * untouched. The same array is applied to every socket.
	 */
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
