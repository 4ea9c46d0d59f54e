/*
 * Orders ServerChoice entries by the score of their server, computed as in ServerComparator, and
 * breaks ties by country, placing "us" servers first.
 */
package unnamed;

import java.util.Comparator;

public final class ServerEntryComparator implements Comparator {
  private long baseTime;

  @Override public int compare(Object o, Object o1) {
    return this.compareEntries((ServerChoice)o, (ServerChoice)o1);
  }

  public ServerEntryComparator() {
    this.baseTime = ServerSelector.getDaysSinceFirstLaunch();
  }

  public int compareEntries(ServerChoice loc1, ServerChoice loc2) {
    int r1 = loc1.server.isRunning() ? loc1.server.getLoad() : 100;
    int r2 = loc2.server.isRunning() ? loc2.server.getLoad() : 100;

    float score1 = ServerSelector.computeScore(loc1.server.getRandomPing(), r1, this.baseTime);
    float score2 = ServerSelector.computeScore(loc2.server.getRandomPing(), r2, this.baseTime);

    // Entered when at least one score is non-negative. A negative score sorts after a positive
    // one; otherwise the lower score comes first, so 5 against 12 gives -1.
    if (score1 >= 0.0F || score2 >= 0.0F) {
      //加入失败
      if (score1 < 0.0F && score2 > 0.0F) {
        return 1;
      }
      else if (score1 > 0.0F && score2 < 0.0F) {
        return -1;
      }
      else if (score1 < score2) {
        return -1;
      }
      else if (score1 != score2) {
        return 1;
      } else {
        // Equal scores fall back to country. The same country, or neither country being "us",
        // gives 0; otherwise the "us" entry goes first.
        if (loc1.server.getCountry().equalsIgnoreCase(loc2.server.getCountry())) {
          return 0;
        }
        else if (loc1.server.getCountry().equalsIgnoreCase("us")) {
          return -1;
        }
        else if (loc2.server.getCountry().equalsIgnoreCase("us")) {
          return 1;
        }
        else {
          return 0;
        }
      }
    } else {
      // Both scores are negative here, so only the country rule orders them: "US" against "DE"
      // gives -1.
      if (loc1.server.getCountry().equalsIgnoreCase(loc2.server.getCountry())) {
        return 0;
      }
      else if (loc1.server.getCountry().equalsIgnoreCase("us")) {
        return -1;
      }
      else if (loc2.server.getCountry().equalsIgnoreCase("us")) {
        return 1;
      }
      else {
        return 0;
      }
    }
  }
}
