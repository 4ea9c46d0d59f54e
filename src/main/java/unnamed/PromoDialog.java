/*
 * Promo dialog showing an HTML-formatted message with a single action area that opens the store.
 * The user can cancel it unless the config forces an update.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class PromoDialog extends DialogHelper
{

    public PromoDialog(Context context)
    {
        super(context);
    }

    protected boolean isCancelable()
    {
        // Under a forced update the user cannot back out and must use the action, which opens the
        // store.
        return !AdConfig.getInstance().isExtraForceUpdate();
    }

    protected View createDialogView()
    {
        View view = View.inflate(getContext(), R.layout.dialog_promo, null);
        String s = getContext().getString(R.string.promo_message);
        ((TextView)view.findViewById(R.id.tv_promo_message)).setText(Html.fromHtml(s));
        view.findViewById(R.id.view_promo_action).setOnClickListener(new PromoClickListener(this));
        return view;
    }

    public void onDialogDismissed()
    {
    }
}
