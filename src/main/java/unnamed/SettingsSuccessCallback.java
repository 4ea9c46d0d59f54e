package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import vpn.client.activity.SettingsActivity;

/**
 * Success callback for the settings screen that only writes a log line. The payload is cast to
 * Void.
 */
public class SettingsSuccessCallback
  implements OnSuccessListener
{
  final SettingsActivity activity;

  public SettingsSuccessCallback(SettingsActivity paramSettingsActivity)
  {
    this.activity = paramSettingsActivity;
  }

  public void logSuccess(Void paramVoid)
  {
    Log.i("SettingsActivity", "onSuccess: VAO DAY");
  }

  @Override
  public void onSuccess(Object paramObject)
  {
    logSuccess((Void)paramObject);
  }
}
