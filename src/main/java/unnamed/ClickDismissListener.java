/*
 * Click handler for the no-network dialog that runs the shared message action with the dialog's
 * context, then dismisses the dialog.
 */
package unnamed;

import android.view.View;

class ClickDismissListener
    implements View.OnClickListener
{

    public void onClick(View view)
    {
        AppUtils.handleMessageAction(owner.getContext());
        owner.dismiss();
    }

    final NoNetworkDialog owner;

    ClickDismissListener(NoNetworkDialog noNetworkDialog)
    {
        owner = noNetworkDialog;
    }
}
