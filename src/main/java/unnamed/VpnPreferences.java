/*
 * Keeps one connection start time in a private preferences file under start_time. Each getInstance
 * call wraps the same file anew, and the time reads 0 until it is set.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class VpnPreferences {
  private SharedPreferences preferences;
  
  private VpnPreferences(Context context) {
    this.preferences = context.getSharedPreferences("PREF_TIME_CONNECT", Context.MODE_PRIVATE);
  }
  
  public static VpnPreferences getInstance(Context context) {
    return new VpnPreferences(context);
  }
  
  public long getStartTime() {
    return this.preferences.getLong("start_time", 0L);
  }
  
  public void setStartTime(long startTime) {
    // apply writes to disk in the background, but reads through these preferences see the new
    // value at once.
    this.preferences.edit().putLong("start_time", startTime).apply();
  }
}
