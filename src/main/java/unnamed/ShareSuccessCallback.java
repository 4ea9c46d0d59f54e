package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import vpn.client.activity.ShareActivity;

/**
 * Play services success listener for ShareActivity that only writes a log line. The cast to Void
 * holds for a null result, since Void has no instances.
 */
public class ShareSuccessCallback
  implements OnSuccessListener
{
  final ShareActivity activity;

  public ShareSuccessCallback(ShareActivity activity)
  {
    this.activity = activity;
  }

  public void logSuccess(Void result)
  {
    Log.i("ShareActivity", "onSuccess: VAO DAY");
  }

  @Override
  public void onSuccess(Object result)
  {
    logSuccess((Void)result);
  }
}
