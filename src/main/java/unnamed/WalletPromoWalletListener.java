/*
 * View-wallet handler that starts MainActivity with the boolean extra x2_point_to_wallet set to
 * true, then dismisses the promo dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import vpn.client.activity.MainActivity;

class WalletPromoWalletListener
    implements View.OnClickListener
{

    public void onClick(View view)
    {
        Intent intent = (new Intent(owner.getContext(), MainActivity.class)).putExtra("x2_point_to_wallet", true);
        owner.getContext().startActivity(intent);
        owner.dismiss();
    }

    final WalletPromoDialog owner;

    WalletPromoWalletListener(WalletPromoDialog walletpromodialog)
    {
        owner = walletpromodialog;
    }
}
