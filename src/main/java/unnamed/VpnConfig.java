/*
 * Plain mutable holder. It is built empty, with tags, keys and hosts as empty lists; the other
 * lists, arrays, strings and the boxed Long ids stay null and numbers stay 0 until set.
 */
package unnamed;

import android.app.PendingIntent;

import java.util.ArrayList;
import java.util.List;

public class VpnConfig
{

	public VpnConfig()
	{
		tags = new ArrayList<>();
		keys = new ArrayList<>();
	}

	public int id;
	public String channel;
	public boolean ongoing;
	public PendingIntent contentIntent;
	public long timestamp;
	public long timeout;
	public String title;
	public String text;
	public List<String> tags;
	public List<String> keys;
	public int icon;
	public int ids[];
	public int colors[];

	// What FastVpnManager builds for a connection.
	public String name;
	public String extraConfig;
	public List<String> hosts = new ArrayList<>();
	public String serverIp;
	public String obsKey;
	public int tcpPorts[];
	public int udpPorts[];
	public String settings;
	/**
	 * Boxed, so a null value means no id was set, unlike the int fields, which default to 0.
	 */
	public Long userId;
	public Long deviceId;
	public List<String> excludedApps;
	public boolean bt;
	public int obsAlgorithm;

	// What VpnStarter reads back from the engine to set up the tunnel.
	public PendingIntent configureIntent;
	public int mtu;
	public String session;
	public List<String> dnsServers;
	public List<String> disallowedApps;
	public String username;
	public int port;
	public String password;
	public String certificate;
	public String cipher;
	public String protocol;
	public String token;
}
