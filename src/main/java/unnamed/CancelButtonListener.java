package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import vpn.client.dialogs.DialogCloseNotify;
import vpn.client.dialogs.DialogCloseNotify_ViewBinding;

/**
 * Debounced click on DialogCloseNotify's cancel button, handed to its onViewClicked.
 */
public class CancelButtonListener extends DebouncingOnClickListener {
    final DialogCloseNotify_ViewBinding binding;
    final DialogCloseNotify dialog;

    public CancelButtonListener(DialogCloseNotify_ViewBinding binding, DialogCloseNotify dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        // Taps before the main thread's next message are dropped by the base. The view lets
        // onViewClicked tell the buttons apart.
        dialog.onViewClicked(view);
    }
}
