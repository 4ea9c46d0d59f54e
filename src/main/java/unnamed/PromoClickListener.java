/*
 * Promo action handler that opens the store listing for this app's own package name and then
 * dismisses the promo dialog.
 */
package unnamed;

import android.view.View;

class PromoClickListener
    implements View.OnClickListener
{

    public void onClick(View view)
    {
        AppUtils.openStore(owner.getContext(), owner.getContext().getPackageName());
        owner.dismiss();
    }

    final PromoDialog owner;

    PromoClickListener(PromoDialog promodialog)
    {
        owner = promodialog;
    }
}
