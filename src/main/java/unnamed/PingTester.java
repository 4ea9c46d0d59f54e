/*
 * Checks reachability by fetching a test file from up to three ranked servers in parallel.
 * loadPingUrls must run first to fill the URL list. runPingTests then resets the shared state and
 * starts one PingTask per URL. PingListener instances record each result in okPings or failedPings
 * and report through the callback: the first success reports connected, and an error is sent only
 * when all URLs have failed.
 */
package unnamed;

import valvinex.vpn.core.fast.model.Server;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PingTester {
  boolean cancelled = false;
  volatile Map<String, Boolean> failedPings;
  volatile Map<String, Boolean> okPings;
  PingTestCallback callback;
  private JSONArray pingUrls;
  boolean connected = false;

  public void setCallback(PingTestCallback callback) {
    this.callback = callback;
  }

  public void runPingTests() {
    if (this.failedPings == null) {this.failedPings = new HashMap();}

    this.failedPings.clear();
    if (okPings == null) {this.okPings = new HashMap();}

    this.okPings.clear();

    this.connected = false;
    // A null or empty URL list ends here, with an error if a callback is set.
    if (this.pingUrls == null || this.pingUrls.length() == 0) {
      if (this.callback != null) {
        this.callback.onError("conn_fail", -1, "servers is null");
        return;
      }
      return;
    }

    // Each ping starts its own thread and returns at once, so all URLs are in flight together. A
    // URL that cannot be read stops the loop and reports conn_fail.
    for(int i = 0; i < this.pingUrls.length(); ++i) {
      try {
        String ip = this.pingUrls.getString(i) ;
        this.pingUrl(ip);
        if (this.connected) {return;}
      } catch (Exception e) {
        e.printStackTrace();
        if (this.callback != null) {this.callback.onError("conn_fail", -1, null);}
        break;
      }
    }
  }

  /**
   * Valid only after runPingTests has passed its empty check, since it reads both failedPings and
   * pingUrls.
   */
  final boolean allFailed() {
    return this.failedPings.size() == this.pingUrls.length();
  }

  private void pingUrl(String pingUrl) {
    PingTask pingTask = new PingTask(this, pingUrl);
    pingTask.setListener(new PingListener(this, pingUrl));
    pingTask.start();
  }

  public boolean isCancelled() {
    return this.cancelled;
  }

  /**
   * Because the callback is cleared here, no listener result reaches the old callback, including a
   * cancel report.
   */
  public void setCancelled(boolean b) {
    this.cancelled = b;
    this.callback = null;
  }

  public void loadPingUrls() {
    try {
      this.pingUrls = null;
      JSONObject config = this.buildPingConfig();
      if (config != null) {
        this.pingUrls = config.getJSONArray("ping_url");
      }
    } catch (Exception e) {
      e.printStackTrace();
      this.pingUrls = new JSONArray();
    }
  }

  /**
   * Returns null when there are no servers or any step throws, such as when no server is selected.
   * Otherwise the selected server's VIP flag picks the premium or normal ranking, and the first
   * three ranked servers become URLs on port 81.
   */
  private JSONObject buildPingConfig() {
    JSONObject pingData = null;
    FastVpnManager manager = FastVpnManager.getInstance();
    ServerList mServerList = manager.getServerGroups();
    if (mServerList != null && mServerList.getServers() != null && mServerList.getServers().size() > 0) {
      try {
        Server lastConn = manager.getSelected().server ;
        pingData = new JSONObject();
        JSONArray pingUrls = new JSONArray();
        Iterator servers = null;
        //排序
        if (lastConn.isVip()) {
          servers = ServerSelector.getRankedPremiumServers(mServerList, ServerSelector.getDaysSinceFirstLaunch()).iterator();
        } else {
          servers = ServerSelector.getRankedServers(mServerList, ServerSelector.getDaysSinceFirstLaunch()).iterator();
        }

        while(servers != null && servers.hasNext()) {
          Server server = (Server)servers.next() ;
          String ip = server.getIp();
          //处理ip
          String ip_port = String.format(Locale.US, "http://%s:81/hello.txt", ip) ;
          //添加
          pingUrls.put(ip_port);
          if (pingUrls.length() >= 3) {break;}
        }

        pingData.put("ping_url", pingUrls);
      } catch (Throwable throwable) {
        throwable.printStackTrace();
        return null;
      }
    }

    return pingData;
  }
}
