/*
 * Orders servers by a score from ServerSelector.computeScore. The score uses the server's
 * randomised ping, its load (100 when the server is not running) and a day count fixed at
 * construction.
 */
package unnamed;

import valvinex.vpn.core.fast.model.Server;

import java.util.Comparator;

public class ServerComparator implements Comparator {
  private long baseTime;

  @Override public int compare(Object o, Object o1) {
    Server server1 = (Server)o ;
    Server server2 = (Server)o1 ;
    return this.compareServers(server1, server2);
  }

  public ServerComparator() {
    this.baseTime = ServerSelector.getDaysSinceFirstLaunch();
  }

  public ServerComparator(long baseTime) {
    this.baseTime = baseTime;
  }

  public int compareServers(Server s1, Server s2) {
    int r1 = s1.isRunning() ? s1.getLoad() : 100;
    int r2 = s2.isRunning() ? s2.getLoad() : 100;

    float score1 = ServerSelector.computeScore(s1.getRandomPing(), r1, this.baseTime);
    float score2 = ServerSelector.computeScore(s2.getRandomPing(), r2, this.baseTime);

    //都小于0
    if (score1 < 0.0F && score2 < 0.0F) {
      return 0;
    }
    //第一个加入成功
    else if (score1 > 0.0F && score2 < 0.0F) {
      return -1;
    }
    //第一个加入失败
    else if (score1 < 0.0F && score2 > 0.0F) {
      return 1;
    }
    //第二个成功占多
    else if (score1 > score2) {
      return 1;
    }
    //第一个成功占多
    else if (score1 < score2) {
      return -1;
    }
    else {
      return 0;
    }
  }
}
