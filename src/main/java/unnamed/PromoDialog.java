package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

/**
 * Promotion dialog that links to the store; it cannot be cancelled while an update is forced.
 */
public class PromoDialog extends DialogHelper
{

    public PromoDialog(Context context)
    {
        super(context);
    }

    protected boolean isCancelable()
    {
        return !AdConfig.getInstance().isExtraForceUpdate();
    }

    protected View createDialogView()
    {
        View view = View.inflate(getContext(), 0x7f0d0054, null);
        // The text is rendered as HTML, so markup in the string resource is styled.
        String s = getContext().getString(0x7f1201c4);
        ((TextView)view.findViewById(0x7f0a02d5)).setText(Html.fromHtml(s));
        view.findViewById(0x7f0a0327).setOnClickListener(new PromoClickListener(this));
        return view;
    }

    public void onDialogDismissed()
    {
    }
}
