/*
 * RxJava observer for the settings clear-data operation. It shows a short settings_data_cleared
 * toast on completion, ignores errors, and does not keep the Disposable it is given on subscribe.
 */
package unnamed;

import android.widget.Toast;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import vpn.client.activity.SettingsActivity;

public class SettingsCompleteObserver
  implements CompletableObserver
{
  final SettingsActivity activity;

  public SettingsCompleteObserver(SettingsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onComplete()
  {
    Toast.makeText(this.activity, R.string.settings_data_cleared, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onError(Throwable error)
  {
  }

  @Override
  public void onSubscribe(Disposable disposable)
  {
  }
}
