/*
 * Wallet promo dialog whose image and message depend on a variant string. It offers two actions:
 * view wallet opens MainActivity pointed at the wallet, and share opens the share screen. The user
 * can cancel it unless the config forces an update.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class WalletPromoDialog extends DialogHelper
{

    public WalletPromoDialog(Context context, String s)
    {
        super(context);
        variant = s;
    }

    protected boolean isCancelable()
    {
        return !AdConfig.getInstance().isExtraForceUpdate();
    }

    protected View createDialogView()
    {
        View view = View.inflate(getContext(), R.layout.dialog_wallet_promo, null);
        TextView walletButton = view.findViewById(R.id.button_view_wallet);
        TextView shareButton = view.findViewById(R.id.button_share);
        ((ImageView)view.findViewById(R.id.iv_wallet_promo)).setImageResource("1".equalsIgnoreCase(variant) ? R.drawable.img_wallet_promo_three : R.drawable.img_wallet_promo_one);
        ((TextView)view.findViewById(R.id.tv_wallet_promo_message)).setText(getContext().getString(R.string.wallet_promo_message, new Object[] {
            "1".equalsIgnoreCase(variant) ? "3" : Integer.valueOf(1)
        }));
        walletButton.setOnClickListener(new WalletPromoWalletListener(this));
        shareButton.setOnClickListener(new WalletPromoShareListener(this));
        return view;
    }

    public void onDialogDismissed()
    {
    }

    private String variant;
}
