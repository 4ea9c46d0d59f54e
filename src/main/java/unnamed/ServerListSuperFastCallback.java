package unnamed;

import valvinex.vpn.core.fast.model.Server;

import java.util.List;

import vpn.client.activity.ServerListSuperFastActivity;

/**
 * Passes loaded fast servers to the activity. Failures are ignored, so the activity gets no call
 * when loading fails.
 */
public class ServerListSuperFastCallback
  implements ServerLoaderCallback
{
  ServerListSuperFastActivity activity;

  public ServerListSuperFastCallback(ServerListSuperFastActivity paramServerListSuperFastActivity)
  {
    this.activity = paramServerListSuperFastActivity;
  }

  @Override
  public void onFailure(Exception paramException)
  {
  }

  @Override
  public void onSuccess(List<Server> paramList)
  {
    this.activity.onServersLoaded(paramList);
  }
}
