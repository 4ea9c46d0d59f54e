/*
 * Receives the share link string for SettingsActivity. A non-null value is stored through
 * setShareLink, a null one is only logged, and failures are ignored.
 */
package unnamed;

import android.util.Log;

import vpn.client.activity.SettingsActivity;

public class SettingsStringCallback
  implements StringCallback
{
  final SettingsActivity activity;

  public SettingsStringCallback(SettingsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(String message)
  {
  }

  @Override
  public void onSuccess(String value)
  {
    if (value != null) {
      SettingsActivity.setShareLink(this.activity, value);
    }
    Log.i("SettingsActivity", "onSuccess: " + value);
  }
}
