/*
 * Receives the share link for ShareActivity, stores it, and renders it as a QR code into ivQrCode.
 * A null value skips both steps and is only logged, and failures are ignored.
 */
package unnamed;

import android.util.Log;

import com.google.zxing.BarcodeFormat;

import vpn.client.activity.ShareActivity;

public class ShareStringCallback
  implements StringCallback
{
  final ShareActivity activity;

  public ShareStringCallback(ShareActivity activity)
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
    if (value != null)
    {
      ShareActivity.setShareLink(this.activity, value);
      try
      {
        Log.i("ShareActivity", "onCreate: " + ShareActivity.getShareLink(this.activity));
        // The link is read back through getShareLink after it was stored above, then encoded as a
        // 400 by 400 QR bitmap.
        this.activity.ivQrCode.setImageBitmap(new QrBitmapEncoder().encodeBitmap(ShareActivity.getShareLink(this.activity), BarcodeFormat.QR_CODE, 400, 400));
      }
      catch (Exception e)
      {
        // If encoding fails, ivQrCode keeps whatever image it already had.
        e.printStackTrace();
      }
    }
    Log.i("ShareActivity", "onSuccess: " + value);
  }
}
