/*
 * Close-button handler for the daily check-in dialog; it only dismisses the dialog and does not
 * open the wallet.
 */
package unnamed;

import android.view.View;

class DailyCheckinCloseListener
    implements View.OnClickListener
{

    public void onClick(View view)
    {
        owner.dismiss();
    }

    final DailyCheckinDialog owner;

    DailyCheckinCloseListener(DailyCheckinDialog dailycheckindialog)
    {
        owner = dailycheckindialog;
    }
}
