package unnamed;

import valvinex.vpn.core.fast.model.Server;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for a server list reply with its config, servers and vip sections; responseType is a
 * fixed label that only toString reads.
 */
public class ServerList extends JsonBase
{

	public ServerList()
	{
		responseType = "ServerListResponse";
	}

	public PaymentResponse getPaymentResponse()
	{
		return vip;
	}

	public TunnelConfig getConfig()
	{
		return config;
	}

	public List<Server> getServers()
	{
		return servers;
	}

	public void setServers(List<Server> list)
	{
		servers = list;
	}

	/**
	 * Merges into the current list, creating it on first use. A null or empty argument changes
	 * nothing, and adding two servers while servers is null leaves a new list of two.
	 */
	public void addServers(List<Server> list)
	{
		if (list != null && !list.isEmpty())
		{
			if (servers == null)
			{
				servers = new ArrayList<>();
			}
			servers.addAll(list);
		}
	}

	@Override
	public String toString()
	{
		return (new StringBuilder())
		.append(responseType)
		.append("{config=")
		.append(config)
		.append(", server=")
		.append(servers)
		.append(", vip=")
		.append(vip)
		.append("}")
		.toString();
	}

	private final String responseType;
	@SerializedName("config")
	private TunnelConfig config;
	/**
	 * The JSON key is the singular "server" even though it holds a list.
	 */
	@SerializedName("server")
	private List<Server> servers;
	@SerializedName("vip")
	private PaymentResponse vip;
}
