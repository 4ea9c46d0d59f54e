/*
 * Refreshes the server list in the background. On the worker thread it registers the device when
 * no auth token is stored, fetching IP info first if no tunnel is up and the device is
 * unregistered. It then either loads servers from the API or takes the cached list from AppPrefs.
 * A loaded list is pinged, each server is given a measured and a randomised delay, and the list is
 * handed to FastVpnManager. The finish listener runs on the worker thread, not the handler thread.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import valvinex.vpn.core.VpnHandlers;
import valvinex.vpn.core.fast.model.Server;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public class ServerRefreshTask extends BackgroundTask {
  /**
   * Held weakly so a running refresh does not keep the context alive; get() can return null once
   * the context is collected.
   */
  private WeakReference<Context> contextRef;
  private FinishListener finishListener;
  private static volatile boolean running;

  public ServerRefreshTask(Context context) {
    this.contextRef = new WeakReference(context);
  }

  public static boolean isRunning() {
    return running;
  }

  @Override public Object doInBackground() {
    if (this.contextRef == null) {
      return null;
    } else {
      Context context = this.contextRef.get();
      AuthToken myToken = AppPrefs.getAuthToken(context);
      if (DeviceInfo.isTunnelUp()) {
        //如果隧道
      } else {
        if (myToken == null && !AppPrefs.isRegistered(context)) {
          VpnApi.fetchIpInfo(context);
        }
      }

      if (myToken == null) {
        VpnApi.registerDevices(context);
      }

      ServerCache mServerCache = new ServerCache(context);
      // When isFastListValid returns true, the list is fetched from the API and pinged; otherwise
      // the stored list is published unchanged.
      if (mServerCache.isFastListValid()) {
        NetUtils.logDebug("FROM SERVER");
        ServerList mServerList = VpnApi.loadServers(context);
        this.handleServerResponse(mServerList);
      } else {
        NetUtils.logDebug("FROM CACHE");
        ServerList mServerList = AppPrefs.getFastServerList(context);
        FastVpnManager manager = FastVpnManager.getInstance();
        if (manager != null) {
          manager.setServerGroups(mServerList);
        }
      }

      running = false;
      this.notifyFinished();
      // Always null, so BackgroundTask reports this task through onFailure even when the refresh
      // completed.
      return null;
    }
  }

  public void setFinishListener(FinishListener finishListener) {
    this.finishListener = finishListener;
  }

  private void handleServerResponse(ServerList serverList) {
    if (this.contextRef == null) {
      return;
    }
    Context context = this.contextRef.get();
    // Only a list carrying both config and servers is pinged and published. An exception during
    // pinging skips publishing.
    if (serverList != null && serverList.getConfig() != null && serverList.getServers() != null) {
      try {
        boolean updated = this.applyPingResults(serverList, false);
        boolean premiumUpdated = this.applyPingResults(serverList, true);
        // When either list has available servers, the stored list is cleared and the saved flag is
        // reset to false.
        if (updated || premiumUpdated) {
          AppPrefs.clearServerList(context);
          AppPrefs.saveFlag(context, false);
        }

        FastVpnManager manager = FastVpnManager.getInstance();
        if (manager != null) {
          manager.setServerGroups(serverList);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }

  private boolean applyPingResults(ServerList serverList, boolean premium) {
    if (serverList == null) {
      return false;
    }
    List<Server> servers = null;
    int[] ports = null;
    List<PingResult> results = null;
    //普通列表
    if (!premium) {
      servers = serverList.getServers();
      ports = ServerSelector.getTcpPorts(serverList, false);
      results = ServerSelector.getServerSummaries(serverList, false);
    } else if(serverList.getPaymentResponse() == null || serverList.getPaymentResponse().getServers() == null){

    } else {
      servers = serverList.getPaymentResponse().getServers();
      ports = ServerSelector.getTcpPorts(serverList, true);
      results = ServerSelector.getServerSummaries(serverList, true);
    }

    // A premium request without payment servers reaches here with nulls and returns false without
    // pinging.
    if (servers != null && results != null && ports != null) {
      //执行ping
      VpnHandlers.getInstance().pingServers(results, ports, 3);
      Iterator pingResultsIte = results.iterator();

      while(pingResultsIte.hasNext()) {
        PingResult pingResultT = (PingResult)pingResultsIte.next();
        Iterator serversIte = servers.iterator();

        while(serversIte.hasNext()) {
          //判断ip
          Server server = (Server)serversIte.next();
          // Servers are matched by IP, so every server sharing the result's host gets the same
          // values.
          if (TextUtils.equals(pingResultT.host, server.getIp())) {
            //设置数据
            int randomPing = 0;
            if (pingResultT.pingDelay < 0) {
              randomPing = pingResultT.pingDelay;
            } else {
              // Adds up to max(10, delay/10) of random jitter, truncated to an int: a delay of 200
              // gives 200 to 219, and a delay of 50 gives 50 to 59. A negative delay is stored
              // unchanged.
              randomPing = (int)((double)pingResultT.pingDelay + Math.random() * (double)Math.max(10, pingResultT.pingDelay / 10));
            }

            server.setPingDelay(pingResultT.pingDelay);
            server.setRandomPing(randomPing);
          }
        }
      }

      return ServerSelector.hasAvailableServers(results);
    } else {
      return false;
    }
  }

  private void notifyFinished() {
    if (this.finishListener != null) {
      this.finishListener.onFinished();
    }

  }
}
