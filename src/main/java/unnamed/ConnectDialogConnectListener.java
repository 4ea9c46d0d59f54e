/*
 * Connect-now click handler that calls the owning dialog's ConnectListener first and then
 * dismisses the dialog.
 */
package unnamed;

import android.view.View;

class ConnectDialogConnectListener
    implements View.OnClickListener
{

    public void onClick(View view)
    {
        owner.listener.onConnect();
        owner.dismiss();
    }

    final ConnectDialog owner;

    ConnectDialogConnectListener(ConnectDialog connectDialog)
    {
        owner = connectDialog;
    }
}
