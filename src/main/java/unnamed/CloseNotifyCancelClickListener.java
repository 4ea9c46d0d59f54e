package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import vpn.client.dialogs.CloseNotifyDialog;
import vpn.client.dialogs.CloseNotifyDialog_ViewBinding;

/**
 * Debounced click on CloseNotifyDialog's cancel button, handed to its onViewClicked.
 */
public class CloseNotifyCancelClickListener extends DebouncingOnClickListener {
    final CloseNotifyDialog_ViewBinding binding;
    final CloseNotifyDialog dialog;

    public CloseNotifyCancelClickListener(CloseNotifyDialog_ViewBinding binding, CloseNotifyDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        // This shares onViewClicked with the OK button. The passed view's id tells which of the
        // two was tapped.
        dialog.onViewClicked(view);
    }
}
