package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the private preferences file that holds the connection start time.
 */
public class VpnPreferences {
  private SharedPreferences preferences;
  
  private VpnPreferences(Context param1Context) {
    this.preferences = param1Context.getSharedPreferences("PREF_TIME_CONNECT", Context.MODE_PRIVATE);
  }
  
  public static VpnPreferences getInstance(Context paramContext) {
    // Returns a new wrapper on every call, but all wrappers read the same file.
    return new VpnPreferences(paramContext);
  }
  
  public long getStartTime() {
    // Returns 0 when no start time was ever stored.
    return this.preferences.getLong("start_time", 0L);
  }
  
  public void setStartTime(long paramLong) {
    // apply updates memory at once and writes to disk in the background.
    this.preferences.edit().putLong("start_time", paramLong).apply();
  }
}
