package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import vpn.client.dialogs.DialogCloseNotify;
import vpn.client.dialogs.DialogCloseNotify_ViewBinding;

/**
 * Debounced click on DialogCloseNotify's stop button, handed to its onViewClicked.
 */
public class StopButtonListener extends DebouncingOnClickListener {
    final DialogCloseNotify_ViewBinding binding;
    final DialogCloseNotify dialog;

    public StopButtonListener(DialogCloseNotify_ViewBinding binding, DialogCloseNotify dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener drops clicks that come too close together, so a burst of taps
        // reaches onViewClicked once.
        dialog.onViewClicked(view);
    }
}
