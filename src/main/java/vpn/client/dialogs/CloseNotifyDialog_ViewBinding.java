/*
 * Wires the close-notification dialog's OK and Cancel views to click listeners and keeps both
 * views so unbind can remove them. No dialog fields are assigned, because the dialog declares only
 * a click handler and no bound views.
 */
package vpn.client.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.CloseNotifyCancelClickListener;
import unnamed.CloseNotifyOkClickListener;

import vpn.client.R;

public class CloseNotifyDialog_ViewBinding implements Unbinder {
    private CloseNotifyDialog target;
    private View viewOk;
    private View viewCancel;

    public CloseNotifyDialog_ViewBinding(final CloseNotifyDialog closeNotifyDialog, View view) {
        this.target = closeNotifyDialog;
        // Throws an exception quoting the handler name if tvOk is absent under the root; no cast
        // is needed, since only a listener is attached.
        View findRequiredView = Utils.findRequiredView(view, R.id.tvOk, "method 'onViewClicked'");
        this.viewOk = findRequiredView;
        findRequiredView.setOnClickListener(new CloseNotifyOkClickListener(this, closeNotifyDialog));
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tvCancel, "method 'onViewClicked'");
        this.viewCancel = findRequiredView2;
        findRequiredView2.setOnClickListener(new CloseNotifyCancelClickListener(this, closeNotifyDialog));
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag: a second unbind finds it null and throws instead of
        // touching views already cleared.
        if (this.target != null) {
            this.target = null;
            this.viewOk.setOnClickListener(null);
            this.viewOk = null;
            this.viewCancel.setOnClickListener(null);
            this.viewCancel = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
