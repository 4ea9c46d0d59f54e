package unnamed;

import android.util.Log;

import vpn.client.activity.SettingsActivity;

/**
 * Stores the share link on the settings activity when one arrives. A null string is only logged,
 * and failures are ignored.
 */
public class SettingsStringCallback
  implements StringCallback
{
  final SettingsActivity activity;

  public SettingsStringCallback(SettingsActivity paramSettingsActivity)
  {
    this.activity = paramSettingsActivity;
  }

  @Override
  public void onFailure(String paramString)
  {
  }

  @Override
  public void onSuccess(String paramString)
  {
    if (paramString != null) {
      SettingsActivity.setShareLink(this.activity, paramString);
    }
    Log.i("SettingsActivity", "onSuccess: " + paramString);
  }
}
