package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import vpn.client.activity.ShareActivity;

/**
 * Success callback for the share screen that only writes a log line. The payload is cast to Void.
 */
public class ShareSuccessCallback
  implements OnSuccessListener
{
  final ShareActivity activity;

  public ShareSuccessCallback(ShareActivity paramShareActivity)
  {
    this.activity = paramShareActivity;
  }

  public void logSuccess(Void paramVoid)
  {
    Log.i("ShareActivity", "onSuccess: VAO DAY");
  }

  @Override
  public void onSuccess(Object paramObject)
  {
    logSuccess((Void)paramObject);
  }
}
