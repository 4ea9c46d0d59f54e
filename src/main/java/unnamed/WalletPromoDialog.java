package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Wallet promotion dialog; the variant chooses the image and the number shown in the text.
 */
public class WalletPromoDialog extends DialogHelper
{

    public WalletPromoDialog(Context context, String s)
    {
        super(context);
        variant = s;
    }

    /**
     * Cannot be cancelled while the remote config forces an update.
     */
    protected boolean isCancelable()
    {
        return !AdConfig.getInstance().isExtraForceUpdate();
    }

    protected View createDialogView()
    {
        // A variant of "1", compared case-insensitively, gives the first image and the value "3".
        // Any other value, including null, gives the second image and 1.
        View view = View.inflate(getContext(), 0x7f0d0053, null);
        TextView textview = (TextView)view.findViewById(0x7f0a00a3);
        TextView textview1 = (TextView)view.findViewById(0x7f0a0097);
        ((ImageView)view.findViewById(0x7f0a013b)).setImageResource("1".equalsIgnoreCase(variant) ? 0x7f080210 : 0x7f0801bb);
        ((TextView)view.findViewById(0x7f0a02d0)).setText(getContext().getString(0x7f1201bf, new Object[] {
            "1".equalsIgnoreCase(variant) ? "3" : Integer.valueOf(1)
        }));
        textview.setOnClickListener(new WalletPromoWalletListener(this));
        textview1.setOnClickListener(new WalletPromoShareListener(this));
        return view;
    }

    public void onDialogDismissed()
    {
    }

    private String variant;
}
