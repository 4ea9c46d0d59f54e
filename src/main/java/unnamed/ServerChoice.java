/*
 * Holds one mutable Server reference, null until someone assigns it.
 */
package unnamed;

import valvinex.vpn.core.fast.model.Server;

public class ServerChoice
{

	public ServerChoice()
	{
	}

	public Server server;
}
