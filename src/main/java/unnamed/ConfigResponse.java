/*
 * Gson maps the annotated JSON keys onto these fields, and toOvpnConfig turns the connection
 * fields into the text of an OpenVPN client configuration.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ConfigResponse
{

	public ConfigResponse()
	{
	}

	public String getResult()
	{
		return result;
	}

	public String getError()
	{
		return error;
	}

	public String getIp()
	{
		return ip;
	}

	public String getUsername()
	{
		return username;
	}

	public String getPassword()
	{
		return password;
	}

	/**
	 * Splices protocol, ip, port, the username and password, and openvpnCert into fixed template
	 * text. A null field is appended as the text "null", so a response without "port" yields
	 * "remote <ip> null". The route line sends all traffic through the tunnel, and the DNS lines
	 * stay commented out with '#'.
	 */
	public String toOvpnConfig()
	{
		return (new StringBuilder())
		.append("client\n\nproto ")
		.append(protocol)
		.append("\n\n")
		.append("remote ")
		.append(ip)
		.append(" ")
		.append(port)
		.append("\n\n")
		.append("<auth-user-pass>\n")
		.append(username)
		.append("\n")
		.append(password)
		.append("\n")
		.append("</auth-user-pass>\n\n")
		.append("comp-lzo\n")
		.append("<ca>\n")
		.append(openvpnCert)
		.append("\n")
		.append("</ca>\n\n")
		.append("verb 0\n")
		.append("#route-nopull\n")
		.append("nobind\n")
		.append("route 0.0.0.0 0.0.0.0\n")
		.append("#dhcp-option DNS 8.8.8.8\n")
		.append("#dhcp-option DNS 8.8.4.4")
		.toString();
	}


	@SerializedName("result")
	private String result;
	@SerializedName("error")
	private String error;
	@SerializedName("ip")
	private String ip;
	@SerializedName("port")
	private String port;
	@SerializedName("protocol")
	private String protocol;
	@SerializedName("username")
	private String username;
	@SerializedName("password")
	private String password;
	@SerializedName("openvpn_cert")
	private String openvpnCert;
}
