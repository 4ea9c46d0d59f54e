/*
 * Share click handler that starts ShareActivity from the owning ConnectDialog's context and then
 * dismisses that dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import vpn.client.activity.ShareActivity;

class ConnectDialogShareListener
    implements View.OnClickListener
{

    public void onClick(View view)
    {
        owner.getContext().startActivity(new Intent(owner.getContext(), ShareActivity.class));
        owner.dismiss();
    }

    final ConnectDialog owner;

    ConnectDialogShareListener(ConnectDialog connectDialog)
    {
        owner = connectDialog;
    }
}
