package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Cancelable daily check-in dialog with a button that opens the wallet and a text that only
 * closes.
 */
public class DailyCheckinDialog extends DialogHelper
{

    public DailyCheckinDialog(Context context, WalletOpenListener walletopenlistener)
    {
        super(context);
        // Kept for logging; the shown code never reads it.
        tag = "DailyCheckinDialog";
        // Held package-visible so the wallet click listener can reach it.
        walletListener = walletopenlistener;
    }

    protected View createDialogView()
    {
        // The message text is rendered as HTML, so markup in the string resource is shown styled.
        View view = View.inflate(getContext(), 0x7f0d004f, null);
        Button button = (Button)view.findViewById(0x7f0a0094);
        TextView textview = (TextView)view.findViewById(0x7f0a0098);
        ((TextView)view.findViewById(0x7f0a02cd)).setText(Html.fromHtml(getContext().getString(0x7f120081)));
        button.setOnClickListener(new DailyCheckinWalletListener(this));
        textview.setOnClickListener(new DailyCheckinCloseListener(this));
        return view;
    }

    protected boolean isCancelable()
    {
        return true;
    }

    public void onDialogDismissed()
    {
    }

    private final String tag;
    WalletOpenListener walletListener;
}
