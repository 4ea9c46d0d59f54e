/*
 * Open-wallet handler that calls the owning dialog's WalletOpenListener, then dismisses the
 * dialog.
 */
package unnamed;

import android.view.View;

class DailyCheckinWalletListener
    implements View.OnClickListener
{

    public void onClick(View view)
    {
        owner.walletListener.openWallet();
        owner.dismiss();
    }

    final DailyCheckinDialog owner;

    DailyCheckinWalletListener(DailyCheckinDialog dailycheckindialog)
    {
        owner = dailycheckindialog;
    }
}
