/*
 * On a tap, opens MainActivity with "auto_connect" set to true and then finishes the speed-check
 * result screen, so going back does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import vpn.client.activity.MainActivity;
import vpn.client.activity.SpeedCheckResultActivity;

public class SpeedCheckResultClickListener
  implements View.OnClickListener
{
  final SpeedCheckResultActivity activity;

  public SpeedCheckResultClickListener(SpeedCheckResultActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.startActivity(new Intent(this.activity, MainActivity.class).putExtra("auto_connect", true));
    this.activity.finish();
  }
}
