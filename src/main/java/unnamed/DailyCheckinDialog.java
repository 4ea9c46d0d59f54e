/*
 * Cancelable daily check-in dialog showing an HTML-formatted message and two actions. Open wallet
 * calls the WalletOpenListener given at construction, and close only closes. Each action dismisses
 * the dialog through its own listener class.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class DailyCheckinDialog extends DialogHelper
{

    public DailyCheckinDialog(Context context, WalletOpenListener walletopenlistener)
    {
        super(context);
        tag = "DailyCheckinDialog";
        walletListener = walletopenlistener;
    }

    protected View createDialogView()
    {
        View view = View.inflate(getContext(), R.layout.dialog_daily_checkin, null);
        Button button = view.findViewById(R.id.button_open_wallet);
        TextView textview = view.findViewById(R.id.button_close);
        ((TextView)view.findViewById(R.id.tv_checkin_message)).setText(Html.fromHtml(getContext().getString(R.string.daily_checkin_message)));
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
    /**
     * Package-visible so DailyCheckinWalletListener can reach it.
     */
    WalletOpenListener walletListener;
}
