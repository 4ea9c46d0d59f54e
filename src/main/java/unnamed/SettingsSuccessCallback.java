package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import vpn.client.activity.SettingsActivity;

/**
 * Play services success listener that only writes a log line. The cast to Void holds for a null
 * result, since Void has no instances.
 */
public class SettingsSuccessCallback
  implements OnSuccessListener
{
  final SettingsActivity activity;

  public SettingsSuccessCallback(SettingsActivity activity)
  {
    this.activity = activity;
  }

  public void logSuccess(Void result)
  {
    Log.i("SettingsActivity", "onSuccess: VAO DAY");
  }

  @Override
  public void onSuccess(Object result)
  {
    logSuccess((Void)result);
  }
}
