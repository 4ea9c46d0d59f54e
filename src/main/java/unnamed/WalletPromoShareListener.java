/*
 * Share handler for the wallet promo dialog that starts ShareActivity from the dialog's context
 * and then dismisses the dialog so it does not stay over the share screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import vpn.client.activity.ShareActivity;

class WalletPromoShareListener
    implements View.OnClickListener
{

    public void onClick(View view)
    {
        owner.getContext().startActivity(new Intent(owner.getContext(), ShareActivity.class));
        owner.dismiss();
    }

    final WalletPromoDialog owner;

    WalletPromoShareListener(WalletPromoDialog walletpromodialog)
    {
        owner = walletpromodialog;
    }
}
