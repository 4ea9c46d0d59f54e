/*
 * Passes a successfully loaded Server list to ServerListSuperFastActivity.onServersLoaded.
 * onFailure has an empty body, so load errors reach the activity through no path here.
 */
package unnamed;

import valvinex.vpn.core.fast.model.Server;

import java.util.List;

import vpn.client.activity.ServerListSuperFastActivity;

public class ServerListSuperFastCallback
  implements ServerLoaderCallback
{
  ServerListSuperFastActivity activity;

  public ServerListSuperFastCallback(ServerListSuperFastActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(Exception error)
  {
  }

  @Override
  public void onSuccess(List<Server> servers)
  {
    this.activity.onServersLoaded(servers);
  }
}
